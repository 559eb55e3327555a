package app.ui.finish;

import a0.e.b.d.a.l;
import a0.e.b.d.a.m;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both the error callback and b() continue with proceedAfterAd. l() does nothing.
 */
public final class FinishAdListener extends a0.e.b.d.a.c {

	public final FinishActivity activity;

	// On an ad error the activity moves on without the ad.
	@Override public void e(m adError) {
		Intrinsics.checkNotNullParameter(adError, "adError");
		this.activity.proceedAfterAd();
	}

	// Shows the interstitial.
	@Override public void h() {
		l interstitialAd = this.activity.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.e();
		} else {
			// Reached only while the activity's interstitialAd is still null. The throw null
			// raises NullPointerException.
			Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
			throw null;
		}
	}

	@Override public void b() {
		this.activity.proceedAfterAd();
	}

	@Override public void l() {
	}

	public FinishAdListener(FinishActivity activity) {
		this.activity = activity;
	}
}
