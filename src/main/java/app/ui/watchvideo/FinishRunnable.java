/*
 * A Runnable that closes the WatchVideoActivity it was built with when run, so the finish can be
 * posted or scheduled as a task.
 */
package app.ui.watchvideo;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.watchvideo.WatchVideoActivity;

public final class FinishRunnable implements Runnable {

	public final WatchVideoActivity activity;

	@Override public final void run() {
		activity.finish();
	}

	public FinishRunnable(WatchVideoActivity activity) {
		this.activity = activity;
	}
}
