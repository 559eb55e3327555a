/*
 * Gives the main screen's pager a new fragment for each page position. The state pager keeps only
 * the saved state of pages that are off screen, and only the current page reaches the resumed
 * state.
 */
package app.ui.main;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class MainPagerAdapter extends FragmentStatePagerAdapter {

	public MainPagerAdapter(FragmentManager fm) {
		super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		Intrinsics.checkNotNullParameter(fm, "fm");
	}

	// Number of pages.
	@Override public int getCount() {
		return 8;
	}

	// One page per tab, in tab order.
	@Override public androidx.fragment.app.Fragment getItem(int position) {
		switch (position) {
			case 0: return new app.boost.BoostFragment();
			case 1: return new app.defense.coroutines.ThreatFragment();
			case 2: return new app.notification.ui.ClearNotificationFragment();
			case 3: return new app.clean.CleanFragment();
			case 4: return new app.cpu.CpuFragment();
			case 5: return new app.battery.BatteryFragment();
			case 6: return new app.lock.dialog.LockFragment();
			// Every position of 7 or more gets SettingsFragment; with a count of 8, only position
			// 7 reaches this branch.
			default: return new app.settings.SettingsFragment();
		}
	}
}
