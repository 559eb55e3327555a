// Stand-in for the ads SDK's internal AdLoader.Builder factory (R8 name ek2, not served): b() makes the builder.
package a0.e.b.d.f.a;

import android.content.Context;

public final class ek2 {
    private final String adUnitId;

    public ek2(yj2 client, Context context, String adUnitId, bb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public uk2 b(Context context, boolean unused) {
        return new uk2(context, adUnitId);
    }
}
