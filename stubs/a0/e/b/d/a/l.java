// Stand-in adapter (ads not served): Google Mobile Ads' InterstitialAd under its R8 name a0.e.b.d.a.l.
package a0.e.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class l extends InterstitialAd {
    public l(Context context) {
        super(context);
    }

    public void c(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void b(AdListener listener) {
        setAdListener(listener);
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void e() {
        show();
    }
}
