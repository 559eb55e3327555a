// Stand-in for the ads SDK's internal RewardedVideoAd (R8 name hh, not served): a = remote ad, b = context, c = lock, d = listener proxy.
package a0.e.b.d.f.a;

import android.content.Context;

import a0.e.b.d.a.b0.b;

public final class hh extends b {
    public final xg a = new xg(this);
    public final Context b;
    public final Object c = new Object();
    public final gh d = new gh();

    public hh(Context context) {
        b = context;
    }
}
