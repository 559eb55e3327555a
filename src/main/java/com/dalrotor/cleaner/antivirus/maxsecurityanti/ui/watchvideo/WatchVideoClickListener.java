/*
 * Handles the two taps on the watch-video screen, chosen by actionId. Action 0 finishes the host
 * activity. Action 1 shows the spinner, hides the show button and starts loading the rewarded ad
 * through the host's shared ad instance and request. The outcome arrives later through the
 * activity's RewardedVideoAdListener callbacks.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.watchvideo;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import kotlin.jvm.internal.Intrinsics;

public final class WatchVideoClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        switch(actionId)
        {
        // Any id other than 0 or 1 ends here, and throwing null raises a NullPointerException.
        default:
            throw null;

        case 0:
            ((WatchVideoActivity)host).finish();
            return;

        case 1:
            String adUnitId = ((WatchVideoActivity)host).getString(R.string.ad_reward);
            Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(R.string.ad_reward)");
            ProgressBar progressbar = (ProgressBar)((WatchVideoActivity)host).findViewCached(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressbar, "progressBar");
            progressbar.setVisibility(View.VISIBLE);
            Button button = (Button)((WatchVideoActivity)host).findViewCached(R.id.btnShow);
            Intrinsics.checkNotNullExpressionValue(button, "btnShow");
            button.setVisibility(View.GONE);
            // With a null ad instance no load starts, so the spinner stays visible and the button
            // stays hidden.
            RewardedVideoAd rewardedAd = ((WatchVideoActivity)host).rewardedAd;
            if(rewardedAd != null)
            {
                // load the rewarded ad with the activity's ad request
                AdRequest adRequest = ((WatchVideoActivity)host).adRequest;
                rewardedAd.loadAd(adUnitId, adRequest);
            }
            return;
        }
    }

    public final int actionId;
    /**
     * Each case that uses it casts it to WatchVideoActivity, so it must be one.
     */
    public final Object host;

    public WatchVideoClickListener(int i, Object obj)
    {
        actionId = i;
        host = obj;
    }
}
