/*
 * Keeps a reference to the activity most recently started or resumed in the process, using the
 * callbacks that PhonemasterApp registers. It clears that reference when an activity of the same
 * class is destroyed. The remaining callbacks only check their arguments for null. getKoin reads
 * the global Koin context, so it works only after PhonemasterApp.initKoin has started Koin.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.data.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleObserver;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks, KoinComponent {
   public Activity currentActivity;

   @Override
   public Koin getKoin() {
      return KoinContextHandler.INSTANCE.get();
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Activity current = this.currentActivity;
      // Compares classes, not instances. If a second instance of the current activity's class is
      // destroyed, the reference is cleared as well; destroying an activity of another class
      // leaves it in place.
      if (Intrinsics.areEqual(current != null ? current.getClass() : null, activity.getClass())) {
         this.currentActivity = null;
      }

   }

   @Override
   public void onActivityPaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivityResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Set on both start and resume, so the reference follows whichever activity reached the
      // front last.
      this.currentActivity = activity;
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
   }

   @Override
   public void onActivityStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.currentActivity = activity;
   }

   @Override
   public void onActivityStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }
}
