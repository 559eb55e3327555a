/*
 * Forwards a tap on one row's checkbox to the adapter's AppSelectionListener, passing the AppInfo
 * captured when that row was bound.
 */
package app.applist;

import android.view.View;

import app.data.model.AppInfo;

public final class AppCheckClickListener implements View.OnClickListener {
    public final AppInfo app;
    public final AppListAdapter.AppViewHolder holder;

    public AppCheckClickListener(AppListAdapter.AppViewHolder viewHolder, AppInfo appInfo) {
        this.holder = viewHolder;
        this.app = appInfo;
    }

    @Override
    public final void onClick(View view) {
        this.holder.getAdapter().listener.onAppSelected(this.app);
    }
}
