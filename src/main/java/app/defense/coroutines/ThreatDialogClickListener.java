/*
 * Shared click handler for ThreatDialog's buttons, chosen by the action code. Action 0 only
 * dismisses. Action 1 first calls onScanRequested when a listener is attached, then dismisses. For
 * both actions the owner must be a ThreatDialog.
 */
package app.defense.coroutines;

import android.view.View;

public final class ThreatDialogClickListener implements View.OnClickListener {

    public final int action;
    public final Object owner;

    public ThreatDialogClickListener(int action, Object obj) {
        this.action = action;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        if (currentAction != 0) {
            if (currentAction != 1) {
                throw null;
            } else {
                ThreatDialog.OnDialogListener dialogListener = ((ThreatDialog) this.owner).listener;
                if (dialogListener != null) {
                    dialogListener.onScanRequested();
                }

                ((ThreatDialog) this.owner).dismiss();
            }
        } else {
            ((ThreatDialog) this.owner).dismiss();
        }
    }
}
