package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.popup;

import android.view.View;

/**
 * Clicks on the threat popup: 0 (a tap on the background) and 1 (the close icon) both close it.
 */
public final class PopupClickListener implements View.OnClickListener {

    public final int action;
    public final Object owner;

    public PopupClickListener(int action, Object obj) {
        this.action = action;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0 || this.action == 1) {
            ((ThreatPopupActivity) this.owner).finish();
        }
    }
}
