/*
 * Handles clicks on a finish card's button by passing the action captured at bind time to the
 * adapter's ActionListener, which it reaches through the view holder.
 */
package app.ui.finish;

import android.view.View;

public final class FinishActionClickListener implements View.OnClickListener {

	public final FinishActionAdapter.ViewHolder holder;
	public final FinishAction action;

	@Override public final void onClick(View it) {
		holder.getAdapter().listener.onActionClick(action);
	}

	public FinishActionClickListener(FinishActionAdapter.ViewHolder holder, FinishAction action) {
		this.holder = holder;
		this.action = action;
	}
}
