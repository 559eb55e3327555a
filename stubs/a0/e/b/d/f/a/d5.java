// Stand-in for the ads SDK's internal native-ad listener wrapper (R8 name d5, not served).
package a0.e.b.d.f.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class d5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public d5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        a = listener;
    }
}
