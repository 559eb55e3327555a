// Stand-in for Google Mobile Ads' AdLoader (not served): a load fails with no fill unless MobileAds.fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * In this stub the AdRequest is ignored and no ad is fetched, unlike the SDK, which requests
     * one from the network.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.fill && nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(new FilledAd("Test ad", "A plain test ad.", "Open", new ColorDrawable(0xFF3F51B5)));
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored in this stub, unlike the SDK, where the ad unit
         * id chooses what is loaded.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class FilledAd extends UnifiedNativeAd {
        private final String headline;
        private final String body;
        private final String callToAction;
        private final NativeAd.Image icon;

        FilledAd(String headline, String body, String callToAction, final Drawable drawable) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.icon = new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return drawable;
                }
            };
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public String getBody() {
            return body;
        }

        @Override
        public String getCallToAction() {
            return callToAction;
        }

        @Override
        public NativeAd.Image getIcon() {
            return icon;
        }

        @Override
        public void destroy() {
        }
    }
}
