package app.data.ads

import com.google.android.gms.ads.formats.UnifiedNativeAd

/** Hands a loaded native ad on to the screen that asked for it. */
class NativeAdLoadedListener(private val listener: NativeAdBinder.NativeAdListener) :
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
        listener.onAdLoaded(ad)
    }
}
