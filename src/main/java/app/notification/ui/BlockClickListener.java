/*
 * Handles the two buttons of LockNotificationDialog, choosing the action from the id fixed at
 * construction: id 0 only closes the dialog, and id 1 first notifies the host's block listener,
 * then closes it.
 */
package app.notification.ui;

import android.view.View;

public final class BlockClickListener implements View.OnClickListener {

	public final int id;
	public final Object owner;

	public BlockClickListener(int id, Object owner) {
		this.id = id;
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		final int id = this.id;
		if (id == 0) {
			((LockNotificationDialog) this.owner).dismiss();
			return;
		}
		if (id == 1) {
			final LockNotificationDialog.OnBlockListener listener = ((LockNotificationDialog) this.owner).listener;
			if (listener != null) {
				listener.onBlockRequested();
			}
			((LockNotificationDialog) this.owner).dismiss();
			return;
		}
		throw null;
	}
}
