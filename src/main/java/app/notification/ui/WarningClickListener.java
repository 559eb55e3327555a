/*
 * Handles the close and enable buttons of ClearNotificationWarningDialog: id 0 only dismisses, and
 * id 1 notifies the host's warning listener, if still attached, and then dismisses.
 */
package app.notification.ui;

import android.view.View;

import app.ui.base.BaseActivity;

public final class WarningClickListener implements View.OnClickListener {

	/**
	 * Selects the action; any value other than 0 or 1 makes onClick throw a NullPointerException.
	 */
	public final int id;
	public final Object owner;

	public WarningClickListener(int id, Object owner) {
		this.id = id;
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		final int id = this.id;
		if (id == 0) {
			((ClearNotificationWarningDialog) this.owner).dismiss();
			return;
		}
		// listener may already have been cleared by onDetach. In that case a confirm only dismisses the
		// dialog.
		if (id == 1) {
			final ClearNotificationWarningDialog.OnWarningListener listener = ((ClearNotificationWarningDialog) this.owner).listener;
			if (listener != null) {
				listener.onWarningConfirmed();
			}
			System.currentTimeMillis();
			int mode = BaseActivity.DEFAULT_MODE;
			((ClearNotificationWarningDialog) this.owner).dismiss();
			return;
		}
		throw null;
	}
}
