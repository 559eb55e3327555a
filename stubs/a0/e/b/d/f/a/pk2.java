// Stand-in for the ads SDK's internal built ad loader (R8 name pk2, not served): holds the AdLoader.
package a0.e.b.d.f.a;

import com.google.android.gms.ads.AdLoader;

public final class pk2 {
    public final AdLoader a;

    public pk2(AdLoader loader) {
        a = loader;
    }
}
