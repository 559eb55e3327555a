// Stand-in for Google Mobile Ads' RewardedVideoAdListener (not served): the SDK's callbacks (the stand-in ad makes the first three).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoCompleted();

    void onRewardedVideoAdLeftApplication();
}
