/*
 * Click handler for one list row. A click sends that row's AppInfo to the AppClickListener of the
 * adapter that created the row's view holder.
 */
package app.defense.coroutines;

import android.view.View;

import app.data.model.AppInfo;

public final class ApplicationClickListener implements View.OnClickListener {

    public final ThreatAppAdapter.AppViewHolder viewHolder;
    public final AppInfo app;

    public ApplicationClickListener(ThreatAppAdapter.AppViewHolder viewHolder, AppInfo app) {
        this.viewHolder = viewHolder;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        this.viewHolder.adapter.listener.onAppClicked(this.app);
    }
}
