/*
 * A LiveData observer that maps each Priority value onto the badge of tab 5 in MainActivity.
 */
package app.ui.main;

import app.data.repository.Priority;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

import timber.log.Timber;

import androidx.lifecycle.Observer;

public final class MainStateObserver<T> implements Observer {

	public final MainActivity activity;

	@Override public void onChanged(Object value) {
		Priority mainState = (Priority) value;
		if (mainState != null) {
			// The choice is made by ordinal, so reordering the Priority constants changes which
			// value shows the badge.
			int ordinal = mainState.ordinal();
			// Shows or hides the badge on tab 5.
			if (ordinal == 0) {
				this.activity.setTabBadgeVisible(5, true);
				return;
			}
			if (ordinal == 1) {
				this.activity.setTabBadgeVisible(5, false);
				return;
			}
		}
		// A null value, or any ordinal other than 0 or 1, leaves the badge unchanged and only logs
		// a warning.
		Timber.w("wtf event: " + mainState);
	}

	public MainStateObserver(MainActivity activity) {
		this.activity = activity;
	}
}
