package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import d0.s.a.a;
import d0.s.b.k;
import d0.s.b.p;

public final class PhonemasterApp$AppSettingsProvider extends k implements a {
   public final ComponentCallbacks component;

   /**
    * The qualifier and parameters arguments are not kept; lookups always pass null for both.
    */
   public PhonemasterApp$AppSettingsProvider(ComponentCallbacks component, g0.a.c.n.a qualifier, a parameters) {
      super(0);
      this.component = component;
   }

   @Override
   public final Object b() {
      return o.n(this.component).b().c().a(p.a(AppSettings.class), null, null);
   }
}
