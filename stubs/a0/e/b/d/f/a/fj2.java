// Stand-in for the ads SDK's internal AdListener wrapper (R8 name fj2, not served).
package a0.e.b.d.f.a;

import com.google.android.gms.ads.AdListener;

public final class fj2 {
    public final AdListener a;

    public fj2(AdListener listener) {
        a = listener;
    }
}
