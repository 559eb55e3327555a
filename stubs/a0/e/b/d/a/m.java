// Stand-in adapter (ads not served): Google Mobile Ads' LoadAdError under its R8 name a0.e.b.d.a.m.
package a0.e.b.d.a;

import com.google.android.gms.ads.LoadAdError;

public class m extends LoadAdError {
    public m(int code, String message) {
        super(code, message);
    }
}
