// Stand-in adapter (ads not served): Google Mobile Ads' RewardedVideoAd under its R8 name a0.e.b.d.a.b0.b.
package a0.e.b.d.a.b0;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class b extends RewardedVideoAd {
}
