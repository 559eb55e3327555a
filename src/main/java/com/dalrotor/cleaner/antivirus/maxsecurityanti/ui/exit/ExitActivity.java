package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.exit;

import android.os.Bundle;

import app.ui.base.BaseActivity;

/**
 * Opened by the exit dialog's exit button: it ends the app by closing its task.
 */
public final class ExitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes every activity of the task and removes it from the recent apps.
        finishAndRemoveTask();
    }
}
