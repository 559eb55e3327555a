// Stand-in adapter (ads not served): Google Mobile Ads' AdLoader under its R8 name a0.e.b.d.a.d (a = loadAd), built from the inlined builder's pk2.
package a0.e.b.d.a;

import android.content.Context;

import a0.e.b.d.f.a.pk2;

public class d_2 {
    private final com.google.android.gms.ads.AdLoader loader;

    public d_2(Context context, pk2 built) {
        loader = built.a;
    }

    public void a(com.google.android.gms.ads.AdRequest request) {
        loader.loadAd(request);
    }
}
