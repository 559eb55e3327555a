/*
 * Applies the select-all checkbox to every app row of the fragment's adapter, redraws the list,
 * then reports the new selected total through the adapter's listener.
 */
package app.notification.ui;

import android.widget.CompoundButton;

import java.util.Iterator;

public final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {

	public final ClearNotificationFragment fragment;

	public CheckAllListener(ClearNotificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
		// Throws if onStart has not created the adapter.
		final NotificationAppAdapter adapter = ClearNotificationFragment.getAdapter(this.fragment);
		final Iterator<NotificationApp> iterator = adapter.apps.iterator();
		while (iterator.hasNext()) {
			iterator.next().isChecked = isChecked;
		}
		adapter.notifyDataSetChanged();
		// The total is the sum of every row's count when checked and 0 when unchecked, so rows
		// with counts 3 and 5 report 8.
		int count = 0;
		if (isChecked) {
			final Iterator<NotificationApp> iterator2 = adapter.apps.iterator();
			while (iterator2.hasNext()) {
				count += iterator2.next().count;
			}
		}
		adapter.listener.onTotalCountChanged(count);
	}
}
