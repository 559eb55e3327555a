/*
 * A click handler on the splash screen that cancels the activity's pending delay job, closes the
 * splash, and opens PrivacyActivity with the from_splash extra set to true.
 */
package app.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy.PrivacyActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.splash.SplashActivity;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class PrivacyNavigationListener implements View.OnClickListener {

	public final SplashActivity activity;

	@Override public final void onClick(View it) {
		// Cancelling first keeps the job's work from running after the splash is left; a null job
		// means nothing is pending.
		Job job = activity.delayJob;
		if (job != null) {
			job.cancel((CancellationException) null);
		}
		// finish() only schedules the close, so the activity is still a valid context for the
		// startActivity call below.
		activity.finish();

		Context context = activity;
		Intrinsics.checkNotNullParameter(context, "context");
		Intent intent = new Intent(context, PrivacyActivity.class);
		intent.putExtra("from_splash", true);
		context.startActivity(intent);
	}

	public PrivacyNavigationListener(SplashActivity activity) {
		this.activity = activity;
	}
}
