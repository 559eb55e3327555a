// Stand-in adapter (ads not served): Google Mobile Ads' AdRequest under its R8 name a0.e.b.d.a.e (nested a = Builder, a() = build, field a = request data).
package a0.e.b.d.a;

import a0.e.b.d.f.a.mm2;

public class e extends com.google.android.gms.ads.AdRequest {
    public final mm2 a = new mm2(this);

    protected e(a builder) {
        super(builder);
    }

    public static class a extends com.google.android.gms.ads.AdRequest.Builder {
        public e a() {
            return new e(this);
        }
    }
}
