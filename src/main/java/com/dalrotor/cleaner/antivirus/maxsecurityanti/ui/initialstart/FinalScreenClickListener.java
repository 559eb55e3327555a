package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart;

import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

/**
 * Clicks on the last start screen: 0 is Skip (leaves the start flow for the main screen), 1 is
 * Clean (asks for storage access, then opens the finish screen).
 */
public final class FinalScreenClickListener implements View.OnClickListener {

	public final int action;
	public final InitialStartFlowFinalActivity activity;

	@Override public final void onClick(View it) {
		if (this.action == 0) {
			MainActivity.start(this.activity);
			this.activity.finish();
		} else if (this.action == 1) {
			InitialStartFlowFinalActivity.checkStoragePermission(this.activity);
		}
	}

	public FinalScreenClickListener(int action, InitialStartFlowFinalActivity activity) {
		this.action = action;
		this.activity = activity;
	}
}
