package app.ui.finish;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both the error callback and onAdClosed() continue with proceedAfterAd. onAdClicked() does nothing.
 */
public final class FinishAdListener extends AdListener {

	public final FinishActivity activity;

	// On an ad error the activity moves on without the ad.
	@Override public void onAdFailedToLoad(LoadAdError adError) {
		Intrinsics.checkNotNullParameter(adError, "adError");
		this.activity.proceedAfterAd();
	}

	// Shows the interstitial.
	@Override public void onAdLoaded() {
		InterstitialAd interstitialAd = this.activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.show();
		} else {
			// Reached only while the activity's interstitialAd is still null. The throw null
			// raises NullPointerException.
			Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
			throw null;
		}
	}

	@Override public void onAdClosed() {
		this.activity.proceedAfterAd();
	}

	@Override public void onAdClicked() {
	}

	public FinishAdListener(FinishActivity activity) {
		this.activity = activity;
	}
}
