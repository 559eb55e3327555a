// Stand-in adapter (ads not served): Google Mobile Ads' UnifiedNativeAd under its R8 name a0.e.b.d.a.v.j (a = destroy, b = getBody, c = getCallToAction).
package a0.e.b.d.a.v;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class j extends UnifiedNativeAd {
    public final void a() {
        destroy();
    }

    public final String b() {
        return getBody();
    }

    public final String c() {
        return getCallToAction();
    }
}
