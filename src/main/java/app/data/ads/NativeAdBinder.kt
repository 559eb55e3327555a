/*
 * Fills a Mobile Ads unified native ad view from a loaded UnifiedNativeAd. Asset slots are first
 * wired to child views by id, then each asset is copied in or its view hidden when absent, and
 * setNativeAd is called last. NativeAdListener lets loaders report a loaded ad or a failure.
 */
package app.data.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

object NativeAdBinder {

    interface NativeAdListener {
        fun onAdLoaded(nativeAd: UnifiedNativeAd)
        fun onAdError()
    }

    @JvmStatic
    fun bindNativeAd(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        adView.apply {

            // The layout must contain these ids with matching view types; the MediaView cast
            // throws if ad_media is another type.
            mediaView = findViewById<View>(R.id.ad_media) as MediaView
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.btnFinalAction)
            iconView = findViewById(R.id.ad_app_icon)
        }

        adView.apply {
            // All asset filling runs only when a headline view was found; setNativeAd runs either
            // way.
            headlineView?.let {
                // The headline is read from the ad; a remote failure leaves it empty
                (headlineView as TextView).setText(nativeAd.headline)

                // A missing body or call to action keeps its space (INVISIBLE), while a missing
                // icon collapses its slot (GONE).
                if (nativeAd.getBody() == null) {
                    bodyView.visibility = View.INVISIBLE
                } else {
                    bodyView.visibility = View.VISIBLE
                    (bodyView as TextView).setText(nativeAd.getBody())
                }

                if (nativeAd.getCallToAction() == null) {
                    callToActionView?.visibility = View.INVISIBLE
                } else {
                    callToActionView?.visibility = View.VISIBLE
                    callToActionView?.let { (callToActionView as Button).setText(nativeAd.getCallToAction()) }
                }

                nativeAd.apply {
                    if ((this).icon == null) {
                        iconView?.visibility = View.GONE
                    } else {
                        iconView?.let {
                            (iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                        }
                        iconView?.visibility = View.VISIBLE
                    }
                }
            }
            setNativeAd(nativeAd)
        }

    }

}
