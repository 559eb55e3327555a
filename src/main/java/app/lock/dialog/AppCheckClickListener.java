/*
 * Handles a click on one row's checkbox in the lock-app list: it flips the bound app's checked
 * flag, then hands that same app to the owning adapter's toggle listener.
 */
package app.lock.dialog;

import android.view.View;

import app.data.model.AppInfo;

public final class AppCheckClickListener implements View.OnClickListener {
    public final AppInfo app;
    public final LockAppAdapter.ViewHolder holder;

    public AppCheckClickListener(LockAppAdapter.ViewHolder viewHolder, AppInfo appInfo) {
        this.holder = viewHolder;
        this.app = appInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppInfo appInfo = this.app;
        appInfo.checked = !appInfo.checked;
        this.holder.getAdapter().listener.onItemToggled(appInfo);
    }
}
