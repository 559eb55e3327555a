package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import a0.e.b.d.a.o;
import a0.f.a.g;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import app.data.repository.Priority;
import app.di.AppModules;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import d0.e;
import d0.n;
import d0.s.a.l;
import d0.s.b.j;
import d0.s.b.k;

import g0.a.c.k.c;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import x.t.a;
import androidx.multidex.MultiDexApplication;

public final class PhonemasterApp extends MultiDexApplication {
   public static final PhonemasterApp Companion = null;
   /**
    * Shared holders; premium, scanning and loaded start as false.
    */
   public static final MutableLiveData<Priority> eventBus = new MutableLiveData<>();
   public static final MutableLiveData<Boolean> isPremium = new MutableLiveData<>(false);
   public static final MutableLiveData<Boolean> isScanning = new MutableLiveData<>(false);
   public static final MutableLiveData<Boolean> isLoaded = new MutableLiveData<>(false);
   public final com.dalrotor.cleaner.antivirus.maxsecurityanti.data.ads.AppOpenManager appOpenManager = new com.dalrotor.cleaner.antivirus.maxsecurityanti.data.ads.AppOpenManager();
   /**
    * AppSettings is looked up only when this delegate is first read, so reading it before initKoin
    * has run would find no definitions.
    */
   public final d0.d_2 koinModule$delegate = a.a_2.b(e.NONE, new PhonemasterApp$AppSettingsProvider(this, null, null));

   @Override
   public void onCreate() {
      super.onCreate();
      // From API 28 WebView data directories cannot be shared between processes, so every process
      // except the main one, whose name equals the package name, gets its own suffix.
      if (Build.VERSION.SDK_INT >= 28) {
         String processName = Application.getProcessName();
         if (!j.a(this.getPackageName(), processName)) {
            WebView.setDataDirectorySuffix(processName);
         }
      }

      // The observer registered here keeps AppLifecycleObserver.isForeground in step with start
      // and stop events.
      LifecycleOwner owner = ProcessLifecycleOwner.get();
      j.b(owner, "ProcessLifecycleOwner.get()");
      ((ProcessLifecycleOwner) owner).getLifecycle().addObserver(new AppLifecycleObserver());
      this.registerActivityLifecycleCallbacks(this.appOpenManager);
      this.initKoin();
   }

   public final void initYandexMetrica() {
      YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
      j.b(config, "YandexMetricaConfig.newC…er(appmetricaKey).build()");
      YandexMetrica.activate(this.getApplicationContext(), config);
      // Activity auto tracking takes the Application itself, not the application context used for
      // activation.
      YandexMetrica.enableActivityAutoTracking(this);
   }

   public final void initKoin() {
      g initializer = g.a(this);
      initializer.a();

      // Koin start-up: logger, Android context and the app modules.
      final class KoinSetup extends k implements l {
         KoinSetup() {
            super(1);
         }

         @Override
         public Object i(Object argument) {
            g0.a.c.e koinApp = (g0.a.c.e) argument;
            j.f(koinApp, "$receiver");
            // The logger level is NONE, so the INFO checks below guard every log line.
            g0.a.c.k.b level = g0.a.c.k.b.NONE;
            j.f(koinApp, "$this$androidLogger");
            j.f(level, "level");
            g0.a.c.a koin = koinApp.a;
            g0.a.a.c.a androidLogger = new g0.a.a.c.a(level);
            Objects.requireNonNull(koin);
            j.f(androidLogger, "<set-?>");
            koin.b = androidLogger;
            PhonemasterApp app = PhonemasterApp.this;
            j.f(koinApp, "$this$androidContext");
            j.f(app, "androidContext");
            c logger = koinApp.a.b;
            g0.a.c.k.b infoLevel = g0.a.c.k.b.INFO;
            if (logger.e(infoLevel)) {
               koinApp.a.b.d("[init] declare Android Context");
            }

            g0.a.c.a contextKoin = koinApp.a;
            g0.a.a.b.a.b contextDefinition = new g0.a.a.b.a.b(app);
            // The two Android context definitions are registered before the app modules, which may
            // depend on them.
            contextKoin.c(a0.e.b.e.a.E0(a0.e.b.e.a.K0(false, false, contextDefinition, 3)));
            koinApp.a.c(a0.e.b.e.a.E0(a0.e.b.e.a.K0(false, false, new g0.a.a.b.a.d_2(app), 3)));
            // The app modules are passed in this order: empty, data, viewModel.
            List modules = d0.p.e.k(new g0.a.c.l.a[]{AppModules.emptyModule, AppModules.dataModule, AppModules.viewModelModule});
            j.f(modules, "modules");
            // Only this branch measures load time and counts definitions; the else branch loads
            // the modules directly, without timing.
            if (koinApp.a.b.e(infoLevel)) {
               double loadMillis = a0.e.b.e.a.H0(new g0.a.c.c(koinApp, modules));
               Iterable scopes = koinApp.a.a.a_4.values();
               Collection counts = new ArrayList(a0.e.b.e.a.J(scopes, 10));
               Iterator scopeIterator = scopes.iterator();

               while(scopeIterator.hasNext()) {
                  g0.a.c.p.b scope = (g0.a.c.p.b)scopeIterator.next();
                  counts.add(scope.c.size());
               }

               Iterable countValues = (Iterable)counts;
               j.e(countValues, "$this$sum");
               Iterator countIterator = countValues.iterator();

               int total;
               // The per-scope definition counts are summed; scopes with 3 and 5 definitions log
               // "loaded 8 definitions".
               for(total = 0; countIterator.hasNext(); total += (Integer)countIterator.next()) {
                  ;
               }

               koinApp.a.b.d("loaded " + total + " definitions - " + loadMillis + " ms");
            } else {
               koinApp.a.c(modules);
            }

            // Same pattern as above: timed and logged at INFO, otherwise a.a.a() is called
            // directly.
            if (koinApp.a.b.e(infoLevel)) {
               double createMillis = a0.e.b.e.a.H0(new g0.a.c.d_2(koinApp));
               c contextLogger = koinApp.a.b;
               StringBuilder message = new StringBuilder();
               message.append("create context - ");
               message.append(createMillis);
               message.append(" ms");
               contextLogger.d(message.toString());
            } else {
               koinApp.a.a.a();
            }

            return n.a;
         }
      }
      // The Koin setup is handed over before metrics activation and the init callback are
      // registered.
      o.p(null, new KoinSetup(), 1);
      this.initYandexMetrica();
      o.o(this, PhonemasterApp$InitCallback.INSTANCE);
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }
}
