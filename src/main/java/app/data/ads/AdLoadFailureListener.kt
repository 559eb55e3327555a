package app.data.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Tells the screen that asked for a native ad that none came. */
class AdLoadFailureListener(private val listener: NativeAdBinder.NativeAdListener) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        listener.onAdError()
    }
}
