/*
 * Resolves AppSettings from the Koin container that an Android component reaches, packaged as a
 * Kotlin zero-argument lambda so it can be passed wherever a Function0 is expected.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AppSettingsProvider extends Lambda implements Function0 {
   /**
    * Used only to find its Koin container, and kept for as long as the provider lives.
    */
   public final ComponentCallbacks component;

   /**
    * The qualifier and parameters arguments are not kept; lookups always pass null for both.
    */
   public AppSettingsProvider(ComponentCallbacks component, Qualifier qualifier, Function0 parameters) {
      // 0 is the lambda's arity and matches Function0.
      super(0);
      this.component = component;
   }

   @Override
   public final Object invoke() {
      // Each call asks Koin again, so whether one object comes back every time depends on how
      // AppSettings is bound.
      return ComponentCallbackExtKt.getKoin(this.component).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
   }
}
