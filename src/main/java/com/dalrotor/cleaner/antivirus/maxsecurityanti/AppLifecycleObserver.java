package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import x.p.k;
import x.p.p;

public final class AppLifecycleObserver implements p {
   /**
    * Static, so every observer instance shares one flag: true after start, false after stop.
    */
   public static boolean isForeground;

   @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
   public final void onForeground() {
      isForeground = true;
   }

   @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
   public final void onBackground() {
      isForeground = false;
   }
}
