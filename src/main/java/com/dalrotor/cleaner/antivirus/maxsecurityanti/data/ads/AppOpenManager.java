package com.dalrotor.cleaner.antivirus.maxsecurityanti.data.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import d0.s.b.j;

import g0.a.c.a;
import g0.a.c.f;

import androidx.lifecycle.LifecycleObserver;

/**
 * Holds the activity that most recently started or resumed, and forgets it when an activity of the
 * same class is destroyed.
 */
public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks, f {
   public Activity currentActivity;

   @Override
   public a a() {
      return a0.e.b.e.a.h0();
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      j.f(activity, "activity");
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      j.f(activity, "activity");
      Activity current = this.currentActivity;
      // The comparison is between classes, not instances, so a destroyed older instance of the
      // current class also clears the reference.
      if (j.a(current != null ? current.getClass() : null, activity.getClass())) {
         this.currentActivity = null;
      }

   }

   @Override
   public void onActivityPaused(Activity activity) {
      j.f(activity, "activity");
   }

   @Override
   public void onActivityResumed(Activity activity) {
      j.f(activity, "activity");
      this.currentActivity = activity;
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
      j.f(activity, "activity");
      j.f(savedInstanceState, "savedInstanceState");
   }

   @Override
   public void onActivityStarted(Activity activity) {
      j.f(activity, "activity");
      // Both start and resume set the field, so it tracks whichever event came last.
      this.currentActivity = activity;
   }

   @Override
   public void onActivityStopped(Activity activity) {
      j.f(activity, "activity");
   }
}
