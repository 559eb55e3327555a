package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main;

import androidx.lifecycle.Observer;

/**
 * Shows or hides a tab badge from one of the app's badge flags. Index 0 is PhonemasterApp.isPremium
 * (the boost badge, tab 0), 1 is isScanning (the cpu badge, tab 4) and 2 is isLoaded (the clean
 * badge, tab 3); FinishActivity clears each flag after its feature ran.
 */
public final class MainObserver<T> implements Observer {

	public final int index;
	public final MainActivity activity;

	@Override public void onChanged(Object value) {
		// A null value counts as false.
		boolean visible = Boolean.TRUE.equals(value);
		switch (this.index) {
			case 0:
				this.activity.setTabBadgeVisible(0, visible);
				return;
			case 1:
				this.activity.setTabBadgeVisible(4, visible);
				return;
			case 2:
				this.activity.setTabBadgeVisible(3, visible);
				return;
			default:
		}
	}

	public MainObserver(int index, MainActivity activity) {
		this.index = index;
		this.activity = activity;
	}
}
