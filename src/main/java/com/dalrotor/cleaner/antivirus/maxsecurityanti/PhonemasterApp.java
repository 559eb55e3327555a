/*
 * Serves as the application entry point. On creation it gives secondary processes their own
 * WebView storage, hooks the foreground-tracking observer to the process lifecycle, registers
 * AppOpenManager for activity callbacks and then starts Koin. initKoin builds the dependency graph
 * before it activates AppMetrica and Mobile Ads, so those start with the graph in place. The
 * static LiveData fields are process-wide state that any screen can observe or set.
 * appSettings$delegate is resolved lazily on first use.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import a0.f.a.g;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import app.data.repository.Priority;
import app.di.AppModules;

import com.google.android.gms.ads.MobileAds;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDexApplication;

public final class PhonemasterApp extends MultiDexApplication {
   public static final PhonemasterApp Companion = null;
   /**
    * eventBus starts with no value, so observers get nothing until the first Priority is set; the
    * three Boolean flags start at false.
    */
   public static final MutableLiveData<Priority> eventBus = new MutableLiveData<>();
   public static final MutableLiveData<Boolean> isPremium = new MutableLiveData<>(false);
   public static final MutableLiveData<Boolean> isScanning = new MutableLiveData<>(false);
   public static final MutableLiveData<Boolean> isLoaded = new MutableLiveData<>(false);
   /**
    * onCreate registers this same instance for activity callbacks, so one object tracks the
    * current activity for the whole process.
    */
   public final com.dalrotor.cleaner.antivirus.maxsecurityanti.data.ads.AppOpenManager appOpenManager = new com.dalrotor.cleaner.antivirus.maxsecurityanti.data.ads.AppOpenManager();
   /**
    * Built on first access and then cached; LazyThreadSafetyMode.NONE adds no locking, so that
    * first access should come from a single thread.
    */
   public final Lazy appSettings$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AppSettingsProvider(this, null, null));

   @Override
   public void onCreate() {
      super.onCreate();
      // Application.getProcessName exists only from API 28. From that level WebView will not share
      // its data directory between processes, so each process whose name differs from the package
      // name (the main process) gets its own suffix. This must run before any WebView is created
      // in that process, which is why it comes first.
      if (Build.VERSION.SDK_INT >= 28) {
         String processName = Application.getProcessName();
         if (!Intrinsics.areEqual(this.getPackageName(), processName)) {
            WebView.setDataDirectorySuffix(processName);
         }
      }

      LifecycleOwner owner = ProcessLifecycleOwner.get();
      Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
      // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
      // after the last one stops, which gives AppLifecycleObserver.isForeground its process-wide
      // meaning.
      owner.getLifecycle().addObserver(new AppLifecycleObserver());
      this.registerActivityLifecycleCallbacks(this.appOpenManager);
      // Koin must be running before anything calls AppOpenManager.getKoin, which reads the global
      // context that startKoin fills.
      this.initKoin();
   }

   public final void initYandexMetrica() {
      YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
      Intrinsics.checkNotNullExpressionValue(config, "YandexMetricaConfig.newC…er(appmetricaKey).build()");
      YandexMetrica.activate(this.getApplicationContext(), config);
      YandexMetrica.enableActivityAutoTracking(this);
   }

   public final void initKoin() {
      g initializer = g.a(this);
      initializer.a();

      // Koin start-up: logger, Android context and the app modules.
      final class KoinSetup extends Lambda implements Function1 {
         KoinSetup() {
            super(1);
         }

         @Override
         public Object invoke(Object argument) {
            // Runs once inside startKoin, with the new KoinApplication as its argument. The order
            // matters: the logger is set first so the isAt checks below read it, the Android
            // context is bound before modules load, and the root scope is created only after all
            // definitions are loaded.
            KoinApplication koinApp = (KoinApplication) argument;
            Intrinsics.checkNotNullParameter(koinApp, "$receiver");
            // This level silences the logger, and it also decides the branches below, since the
            // timed paths run only when the logger accepts INFO.
            Level level = Level.NONE;
            Intrinsics.checkNotNullParameter(koinApp, "$this$androidLogger");
            Intrinsics.checkNotNullParameter(level, "level");
            Koin koin = koinApp.getKoin();
            AndroidLogger androidLogger = new AndroidLogger(level);
            Objects.requireNonNull(koin);
            Intrinsics.checkNotNullParameter(androidLogger, "<set-?>");
            koin.set_logger(androidLogger);
            PhonemasterApp app = PhonemasterApp.this;
            Level infoLevel = Level.INFO;
            KoinExtKt.androidContext(koinApp, app);
            // Modules load in the order listed; a new module takes effect only if it is added to
            // this list.
            List modules = CollectionsKt.listOf(new Module[]{AppModules.emptyModule, AppModules.dataModule, AppModules.viewModelModule});
            Intrinsics.checkNotNullParameter(modules, "modules");
            if (koinApp.getKoin().get_logger().isAt(infoLevel)) {
               // measureDuration runs the load and returns the elapsed time in milliseconds as a
               // double.
               double loadMillis = MeasureKt.measureDuration(() -> { koinApp.getKoin().loadModules(modules); return Unit.INSTANCE; });
               Iterable scopes = koinApp.getKoin().get_scopeRegistry().getScopeDefinitions().values();
               // Collects one definition count per scope definition and then sums them. For
               // example, scopes holding 3 and 5 definitions give a total of 8 and a log line of
               // "loaded 8 definitions - <time> ms".
               Collection counts = new ArrayList(CollectionsKt.collectionSizeOrDefault(scopes, 10));
               Iterator scopeIterator = scopes.iterator();

               while(scopeIterator.hasNext()) {
                  ScopeDefinition scope = (ScopeDefinition)scopeIterator.next();
                  counts.add(scope.getDefinitions().size());
               }

               Iterable countValues = counts;
               Intrinsics.checkNotNullParameter(countValues, "$this$sum");
               Iterator countIterator = countValues.iterator();

               int total;
               for(total = 0; countIterator.hasNext(); total += (Integer)countIterator.next()) {
                  ;
               }

               koinApp.getKoin().get_logger().info("loaded " + total + " definitions - " + loadMillis + " ms");
            } else {
               koinApp.getKoin().loadModules(modules);
            }

            // Same pattern as above: timed and logged at INFO, otherwise createRootScope() is called
            // directly.
            if (koinApp.getKoin().get_logger().isAt(infoLevel)) {
               double createMillis = MeasureKt.measureDuration(() -> { koinApp.getKoin().createRootScope(); return Unit.INSTANCE; });
               Logger contextLogger = koinApp.getKoin().get_logger();
               StringBuilder message = new StringBuilder();
               message.append("create context - ");
               message.append(createMillis);
               message.append(" ms");
               contextLogger.info(message.toString());
            } else {
               koinApp.getKoin().createRootScope();
            }

            return Unit.INSTANCE;
         }
      }
      // KoinSetup runs synchronously here, so the graph is ready before metrics and ads are
      // started below.
      ContextFunctionsKt.startKoin(new GlobalContext(), new KoinSetup());
      this.initYandexMetrica();
      // Initialization proceeds asynchronously, and AdsInitCallback.INSTANCE receives its
      // completion.
      MobileAds.initialize(this, AdsInitCallback.INSTANCE);
      // Lets AppCompat inflate vector drawables from resources on older API levels.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }
}
