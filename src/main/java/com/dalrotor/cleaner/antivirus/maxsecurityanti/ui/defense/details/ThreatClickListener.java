/*
 * Dispatches one click handler on a fixed action code and acts on the ThreatDetailsActivity that
 * owns the buttons.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Clicks on the threat details screen: 0 (back) closes it, 1 (delete) asks Android to uninstall
 * the shown app.
 */
public final class ThreatClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Typed as Object and cast only when clicked, so an owner of another type fails with
     * ClassCastException at click time.
     */
    public final Object owner;

    public ThreatClickListener(int action, Object obj) {
        this.action = action;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        // The cast runs before the action check, so even an unknown code needs the right owner;
        // codes other than 0 and 1 do nothing.
        ThreatDetailsActivity activity = (ThreatDetailsActivity) this.owner;
        if (this.action == 0) {
            activity.finish();
        } else if (this.action == 1) {
            // The package: URI names the app for the system uninstall screen, which asks the user
            // to confirm; nothing is removed here.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.threatApp.packageName));
            activity.startActivity(intent);
        }
    }
}
