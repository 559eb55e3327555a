// Stand-in for the ads SDK's internal remote rewarded ad (R8 name xg, not served): Q = set listener, P3 = load, U = show.
package a0.e.b.d.f.a;

import android.os.RemoteException;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class xg {
    private final RewardedVideoAd ad;

    public xg(RewardedVideoAd ad) {
        this.ad = ad;
    }

    public void Q(gh listener) throws RemoteException {
        ad.setRewardedVideoAdListener(listener);
    }

    public void P3(fh parcel) throws RemoteException {
        ad.loadAd(parcel.b, parcel.a.a);
    }

    public void U() throws RemoteException {
        ad.show();
    }
}
