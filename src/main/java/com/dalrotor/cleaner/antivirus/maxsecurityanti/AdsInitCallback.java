/*
 * A completion listener for the Google Mobile Ads initialization that does nothing, so nothing
 * here waits on or reads the result.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless singleton; the status passed to onInitializationComplete() is ignored.
 */
public final class AdsInitCallback implements OnInitializationCompleteListener {
   /**
    * Shared instance; the class has no fields, so one object can serve every caller.
    */
   public static final AdsInitCallback INSTANCE = new AdsInitCallback();

   /**
    * The per-adapter readiness carried in status is never read.
    */
   @Override
   public final void onInitializationComplete(InitializationStatus status) {
   }
}
