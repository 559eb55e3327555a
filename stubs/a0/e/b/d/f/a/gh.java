// Stand-in for the ads SDK's internal rewarded listener proxy (R8 name gh, not served): hands RewardedVideoAdListener calls on to a.
package a0.e.b.d.f.a;

import a0.e.b.d.a.b0.c;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class gh implements RewardedVideoAdListener {
    public c a;

    @Override
    public void onRewardedVideoAdLoaded() {
        if (a != null) {
            a.q0();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (a != null) {
            a.e0(errorCode);
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        if (a != null) {
            a.r0(new eh(reward));
        }
    }
}
