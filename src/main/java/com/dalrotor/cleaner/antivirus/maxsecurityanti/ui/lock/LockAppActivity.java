/*
 * Entry screen for turning the app lock on. onCreate places a LockFragment in the container, and
 * the fragment calls back through onPasswordMissing or onPermissionMissing. onPasswordMissing
 * opens LockCreateActivity with type 1 under request code 2. onPermissionMissing shows
 * LockWarningDialog, whose onAccepted opens the usage-access settings under code 1. Each onResume
 * checks whether usage access is held or not needed and whether a lock key exists; if both hold,
 * it enables locking in AppSettings, starts AppLockService and finishes.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.AppLockService;

import app.data.repository.AppSettings;
import app.ui.base.BaseActivity;
import app.lock.dialog.LockFragment;
import app.lock.dialog.LockWarningDialog;
import app.animation.AppIconLoader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class LockAppActivity extends BaseActivity implements LockFragment.LockFragmentListener, LockWarningDialog.OnWarningDialogListener {
    /**
     * Set in onActivityResult when a pattern was saved but usage access is still missing; the next
     * onResume clears it and shows the warning dialog once.
     */
    public boolean returnedFromSettings;
    public final Lazy passwordStore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LockAppServiceResolver(this, null, null));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_app);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int containerId = R.id.container;
        LockFragment lockFragment = new LockFragment();
        transaction.replace(containerId, lockFragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes when access is already granted or this device does not need it.
        if (AppIconLoader.hasUsageAccess(this) || !AppIconLoader.needsUsageAccess(this)) {
            String lockKey = ((AppSettings) this.passwordStore$delegate.getValue()).getLockKey();
            // A null or empty key means no pattern has been created yet, so the lock is not
            // enabled.
            if (lockKey != null && lockKey.length() != 0) {
                ((AppSettings) this.passwordStore$delegate.getValue()).setLockEnabled(true);

                // On API 26 and above the service is started with startForegroundService, which
                // obliges it to call startForeground soon after it starts.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(new Intent(this, AppLockService.class));
                } else {
                    startService(new Intent(this, AppLockService.class));
                }

                this.finish();
            }
        }

        // Cleared before the dialog is shown, so each return from pattern creation shows it only
        // once.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            DialogFragment dialog = new LockWarningDialog();
            FragmentManager fragmentManager = getSupportFragmentManager();
            LockWarningDialog companion = LockWarningDialog.Companion;
            String str = LockWarningDialog.TAG;
            dialog.show(fragmentManager, str);
        }

    }

    @Override
    public void onPermissionMissing() {
        DialogFragment dialog = new LockWarningDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        LockWarningDialog companion = LockWarningDialog.Companion;
        String str = LockWarningDialog.TAG;
        dialog.show(fragmentManager, str);
    }

    @Override
    public void onAccepted() {
        // Request code 1 is not checked in onActivityResult; onResume rechecks access after the
        // user returns from settings.
        startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 1);
    }

    @Override
    public void onPasswordMissing() {
        Intrinsics.checkNotNullParameter(this, "context");
        Intent intent = new Intent(this, LockCreateActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, which LockCreateActivity sets in flow type 1 only after saving a key.
        if (requestCode == 2 && resultCode == -1) {
            if (!AppIconLoader.hasUsageAccess(this) && AppIconLoader.needsUsageAccess(this)) {
                this.returnedFromSettings = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
