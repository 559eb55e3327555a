package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import x.p.k;
import x.p.p;
import x.p.z_2;

public final class AppLifecycleObserver implements p {
   /**
    * Static, so every observer instance shares one flag: true after start, false after stop.
    */
   public static boolean isForeground;

   @z_2(k.a.ON_START)
   public final void onForeground() {
      isForeground = true;
   }

   @z_2(k.a.ON_STOP)
   public final void onBackground() {
      isForeground = false;
   }
}
