package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.dailyoffer;

import android.content.Intent;
import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

/**
 * Clicks on the daily offer: 0 runs the battery offer (AppActivity with TYPE 5), 1 the defense
 * offer (DetectThreatActivity), 2 skips to the main screen. The feature screens get "flag_start",
 * as they are opened from the start flow. The offer screen closes in every case.
 */
public final class OfferClickListener implements View.OnClickListener {

	public final int action;
	public final DailyOfferActivity activity;

	@Override public final void onClick(View it) {
		Intent intent;
		if (this.action == 0) {
			intent = new Intent(this.activity, AppActivity.class);
			intent.putExtra("TYPE", 5);
			intent.putExtra("flag_start", true);
		} else if (this.action == 1) {
			intent = new Intent(this.activity, DetectThreatActivity.class);
			intent.putExtra("flag_start", true);
		} else {
			intent = MainActivity.createIntent(this.activity);
		}
		this.activity.startActivity(intent);
		this.activity.finish();
	}

	public OfferClickListener(int action, DailyOfferActivity activity) {
		this.action = action;
		this.activity = activity;
	}
}
