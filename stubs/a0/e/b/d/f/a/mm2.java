// Stand-in for the ads SDK's internal request data (R8 name mm2, not served): the AdRequest it came from.
package a0.e.b.d.f.a;

import com.google.android.gms.ads.AdRequest;

public final class mm2 {
    public final AdRequest a;

    public mm2(AdRequest request) {
        a = request;
    }
}
