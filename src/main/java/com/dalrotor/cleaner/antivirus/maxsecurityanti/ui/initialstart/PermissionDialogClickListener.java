package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart;

import android.content.DialogInterface;

/**
 * Buttons of the dialog shown when storage access was refused: 0 (grant) asks for it again, 1
 * (cancel) closes the dialog and leaves the user on the last start screen.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

	public final int action;
	public final InitialStartFlowFinalActivity activity;

	@Override public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.action == 0) {
			InitialStartFlowFinalActivity.checkStoragePermission(this.activity);
		}
	}

	public PermissionDialogClickListener(int action, InitialStartFlowFinalActivity activity) {
		this.action = action;
		this.activity = activity;
	}
}
