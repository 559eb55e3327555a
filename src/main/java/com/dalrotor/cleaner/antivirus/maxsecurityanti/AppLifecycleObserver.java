/*
 * Tracks in one shared static flag whether the app process is visible, setting it on the process
 * start event and clearing it on the stop event.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppLifecycleObserver implements LifecycleObserver {
   public static boolean isForeground;

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public final void onForeground() {
      isForeground = true;
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public final void onBackground() {
      isForeground = false;
   }
}
