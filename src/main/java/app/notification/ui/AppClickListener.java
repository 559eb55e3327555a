package app.notification.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * A row of the notification tab. id 0 (the row) opens the app's notifications through the
 * adapter's listener; id 1 (cbDel) stores the box's state on the app and reports the new total of
 * the checked apps' counts.
 */
public final class AppClickListener implements View.OnClickListener {

	public final int id;
	public final NotificationAppAdapter.AppViewHolder holder;
	public final NotificationApp app;

	public AppClickListener(int id, NotificationAppAdapter.AppViewHolder holder, NotificationApp app) {
		this.id = id;
		this.holder = holder;
		this.app = app;
	}

	@Override
	public final void onClick(final View view) {
		final NotificationAppAdapter adapter = this.holder.getAdapter();
		switch (this.id) {
			case 0:
				adapter.listener.onAppCheckChanged(this.app);
				return;
			case 1: {
				this.app.isChecked = ((CheckBox) view).isChecked();
				int count = 0;
				for (NotificationApp checked : adapter.getCheckedApps()) {
					count += checked.count;
				}
				adapter.listener.onTotalCountChanged(count);
				return;
			}
			default:
				throw new IllegalArgumentException("id " + this.id);
		}
	}
}
