// Stand-in adapter (ads not served): Google Mobile Ads' AdLoader as a0.e.b.d.a.AdLoader, the same as a0.e.b.d.a.d_2.
package a0.e.b.d.a;

import android.content.Context;

import a0.e.b.d.f.a.pk2;

public class AdLoader extends d_2 {
    public AdLoader(Context context, pk2 built) {
        super(context, built);
    }
}
