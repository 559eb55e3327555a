// Stand-in for the ads SDK's internal AdLoader builder (R8 name uk2, not served): hands on to AdLoader.Builder (g1 = forUnifiedNativeAd, L1 = withAdListener, e3 = build).
package a0.e.b.d.f.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

public final class uk2 extends AdLoader.Builder {
    public uk2(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void g1(d5 listener) throws RemoteException {
        forUnifiedNativeAd(listener.a);
    }

    public void L1(fj2 listener) throws RemoteException {
        withAdListener(listener.a);
    }

    public pk2 e3() throws RemoteException {
        return new pk2(build());
    }
}
