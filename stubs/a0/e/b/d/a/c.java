// Stand-in adapter (ads not served): Google Mobile Ads' AdListener under its R8 name a0.e.b.d.a.c (h = onAdLoaded, e = onAdFailedToLoad, b = onAdClosed).
package a0.e.b.d.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public abstract class c extends AdListener {
    @Override
    public final void onAdLoaded() {
        h();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        e(new m(error.getCode(), error.getMessage()));
    }

    @Override
    public final void onAdClosed() {
        b();
    }

    public void h() {
    }

    public void e(m error) {
    }

    public void b() {
    }

    public void l() {
    }
}
