package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.watchvideo;

import a0.e.b.d.a.b0.b;
import a0.e.b.d.a.e;
import a0.e.b.d.b.a;
import a0.e.b.d.f.a.fh;
import a0.e.b.d.f.a.hh;
import a0.e.b.d.f.a.mm2;
import a0.e.b.d.f.a.nj2;
import a0.e.b.d.f.a.xg;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type serves both buttons: action 0 closes the screen and action 1 starts loading an
 * ad.
 */
public final class WatchVideoActivity$ClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        switch(actionId)
        {
        default:
            // Any other action id throws a NullPointerException.
            throw null;

        case 0:
            ((WatchVideoActivity)host).finish();
            return;

        case 1:
            String rewardName = ((WatchVideoActivity)host).getString(R.string.ad_reward);
            Intrinsics.checkNotNullExpressionValue(rewardName, "getString(R.string.ad_reward)");
            ProgressBar progressbar = (ProgressBar)((WatchVideoActivity)host).findViewCached(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressbar, "progressBar");
            // Loading state shows here; resetLoadingState or the reward path undoes it.
            progressbar.setVisibility(0);
            Button button = (Button)((WatchVideoActivity)host).findViewCached(R.id.btnShow);
            Intrinsics.checkNotNullExpressionValue(button, "btnShow");
            button.setVisibility(8);
            b rewardedAd = ((WatchVideoActivity)host).rewardedAd;
            // With no ad, nothing is loaded and the loading state set above stays as is.
            if(rewardedAd != null)
            {
                // load the rewarded ad with the activity's ad request
                e adRequest = ((WatchVideoActivity)host).adRequest;
                hh adImpl = (hh)rewardedAd;
                mm2 requestData = adRequest.a;
                // Same lock as listener registration in onCreate.
                synchronized (adImpl.c) {
                    xg remoteAd = adImpl.a;
                    if (remoteAd != null) {
                        try {
                            // The request data and reward name go together into the load call; a
                            // RemoteException is only logged.
                            remoteAd.P3(new fh(nj2.a(adImpl.b, requestData), rewardName));
                        } catch (RemoteException ex) {
                            a.H2("#007 Could not call remote method.", ex);
                        }
                    }
                }
            }
            return;
        }
    }

    public final int actionId;
    public final Object host;

    public WatchVideoActivity$ClickListener(int i, Object obj)
    {
        actionId = i;
        host = obj;
    }
}
