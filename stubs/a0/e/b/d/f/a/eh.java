// Stand-in for the ads SDK's internal RewardItem (R8 name eh, not served): wraps the reward given.
package a0.e.b.d.f.a;

import com.google.android.gms.ads.reward.RewardItem;

public final class eh {
    public final RewardItem a;

    public eh(RewardItem reward) {
        a = reward;
    }
}
