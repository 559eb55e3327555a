// Stand-in for the ads SDK's internal MobileAds core (R8 name um2, not served): f() = instance, b() = getRewardedVideoAdInstance.
package a0.e.b.d.f.a;

import android.content.Context;

import a0.e.b.d.a.b0.b;

public final class um2 {
    private static final um2 INSTANCE = new um2();

    public static um2 f() {
        return INSTANCE;
    }

    public b b(Context context) {
        return new hh(context);
    }
}
