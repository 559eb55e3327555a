/*
 * Runs a screen where the user watches rewarded video ads to earn a reward. A tap on the show
 * button starts a load, the load callback shows the ad at once, and each onRewarded call bumps
 * rewardCount and redraws the status through updateStatus. The count survives recreation through
 * the "ad_shown" bundle key. At four, the activity stores the current time in the settings,
 * returns result -1 and finishes shortly after. View lookups go through findViewCached.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.watchvideo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.data.repository.AppSettings;
import app.ui.base.BaseActivity;
import app.animation.AppIconLoader;
import app.ui.watchvideo.FinishRunnable;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class WatchVideoActivity extends BaseActivity
        implements RewardedVideoAdListener
{

    public static final WatchVideoActivity Companion = null;

    static
    {
        Intrinsics.checkNotNullExpressionValue(WatchVideoActivity.class.getSimpleName(), "WatchVideoActivity::class.java.simpleName");
    }

    /**
     * Resolves AppSettings through WatchVideoSettingsProvider on the first getValue. Mode NONE
     * adds no locking, so reads from several threads could build it more than once.
     */
    public final Lazy rewardPrefs = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WatchVideoSettingsProvider(this, null, null));
    /**
     * Rewards earned so far, saved under "ad_shown" so that recreation keeps progress.
     */
    public int rewardCount;
    public RewardedVideoAd rewardedAd;
    public AdRequest adRequest;
    public HashMap viewCache;

    /**
     * The checks are not exclusive: at four the progress branch runs before the finishing branch.
     * For example, with a count of 2 the progress string is formatted with 2, the description
     * hides and the button shows the next label.
     */
    public final void updateStatus()
    {
        if(rewardCount > 0)
        {
            String s = getString(R.string.watch_video_progress);
            Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.watch_video_progress)");
            s = String.format(s,
                    Arrays.copyOf(new Object[] {
                        Integer.valueOf(rewardCount)
                    }, 1));
            Intrinsics.checkNotNullExpressionValue(s, "java.lang.String.format(this, *args)");
            TextView textview1 = (TextView)findViewCached(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(textview1, "tvStatus");
            textview1.setText(s);
            TextView textview = (TextView)findViewCached(R.id.tvDesc);
            Intrinsics.checkNotNullExpressionValue(textview, "tvDesc");
            // INVISIBLE keeps the description's layout space.
            textview.setVisibility(View.INVISIBLE);
            Button button = (Button)findViewCached(R.id.btnShow);
            button.setText(R.string.watch_video_next);
        }
        // Zero restores the plain prompt and the description, and the return skips the reward
        // check.
        if(rewardCount == 0)
        {
            ((TextView)findViewCached(R.id.tvStatus)).setText(R.string.watch_video);
            TextView textview = (TextView)findViewCached(R.id.tvDesc);
            Intrinsics.checkNotNullExpressionValue(textview, "tvDesc");
            textview.setVisibility(View.VISIBLE);
            return;
        }
        // enough videos watched: store the reward time and close the screen
        if(rewardCount == 4)
        {
            resetLoadingState();
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1);
            ((AppSettings)rewardPrefs.getValue()).setPremiumTimePerVideo(System.currentTimeMillis());
            AppIconLoader.showToast(this, R.string.watch_video_reward, 1);
            (new Handler()).postDelayed(new FinishRunnable(this), 100L);
        }
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int i)
    {
        // A failed load leaves rewardCount unchanged and restores the button, so the user can tap
        // again.
        AppIconLoader.showToast(this, R.string.watch_video_error, 1);
        resetLoadingState();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_watch_video);
        if(bundle != null)
            rewardCount = bundle.getInt("ad_shown");
        ((ImageView)findViewCached(R.id.ivClose)).setOnClickListener(new WatchVideoClickListener(0, this));
        ((Button)findViewCached(R.id.btnShow)).setOnClickListener(new WatchVideoClickListener(1, this));
        // Kept in a field because WatchVideoClickListener loads through it. The listeners set
        // above use action 0 to close and 1 to start a load.
        RewardedVideoAd loadedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd = loadedAd;
        if(loadedAd != null)
        {
            // register this activity as the listener of the rewarded ad
            loadedAd.setRewardedVideoAdListener(this);
        }
        // One request is built here and reused by every load the show button starts.
        adRequest = (new AdRequest.Builder()).build();
        updateStatus();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        super.onSaveInstanceState(bundle);
        bundle.putInt("ad_shown", rewardCount);
    }

    @Override
    public final void onRewardedVideoAdLoaded()
    {
        // The ad is shown as soon as it loads, and then the button comes back.
        RewardedVideoAd loadedAd = rewardedAd;
        if(loadedAd != null)
        {
            loadedAd.show();
        }
        resetLoadingState();
    }

    public final void resetLoadingState()
    {
        ProgressBar progressbar = (ProgressBar)findViewCached(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressbar, "progressBar");
        progressbar.setVisibility(View.GONE);
        Button button = (Button)findViewCached(R.id.btnShow);
        Intrinsics.checkNotNullExpressionValue(button, "btnShow");
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRewardedVideoAdOpened()
    {
    }

    @Override
    public final void onRewardedVideoStarted()
    {
    }

    @Override
    public final void onRewardedVideoAdClosed()
    {
    }

    @Override
    public final void onRewardedVideoCompleted()
    {
    }

    @Override
    public final void onRewardedVideoAdLeftApplication()
    {
    }

    @Override
    public final void onRewarded(RewardItem rewardItem)
    {
        rewardCount++;
        updateStatus();
    }


    /**
     * Calls findViewById only on a cache miss. A null result is stored but still reads as a miss,
     * so it is looked up again next time.
     */
    public View findViewCached(int p_id)
    {

            Integer num = Integer.valueOf(p_id);
            if(viewCache == null)
                viewCache = new HashMap();
            View view = (View)viewCache.get(num);
            if(view == null)
            {
                view = findViewById(p_id);
                viewCache.put(num, view);
            }
            return view;

    }

}
