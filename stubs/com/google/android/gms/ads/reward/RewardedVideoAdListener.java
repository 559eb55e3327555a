// Stand-in for Google Mobile Ads' RewardedVideoAdListener (not served): the callbacks the stand-in ad makes.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem reward);
}
