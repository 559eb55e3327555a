/*
 * Acts as a trampoline with no layout: onCreate reads the int "type" extra, starts the matching
 * screen or sends the flashlight broadcast, and clears a notification for some types. It calls
 * finish on every path. createIntent builds the intents that MainService wires to its notification
 * tiles, so the type values used there must match the cases here.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

import app.ui.base.BaseActivity;
import app.animation.AppIconLoader;

public final class BlankActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        System.currentTimeMillis();
        // A missing extra reads as 0, so an intent without one opens the boost screen.
        int intExtra = getIntent().getIntExtra("type", 0);
        // Type 11 opens no screen; it sends the action that MainService's flashlightReceiver
        // listens for, which toggles the torch.
        if (intExtra != 11) {
            NotificationManager notificationManager;
            switch (intExtra) {
                case 0:
                    startActivity(new Intent(this, BoostActivity.class));
                    notificationManager = AppIconLoader.getNotificationManager(this);
                    if (notificationManager != null) {
                        // Dismisses the notification posted under id 4 once its screen has been
                        // started.
                        notificationManager.cancel(4);
                    }
                    break;
                case 1:
                    MainActivity.startWithType(this, 1);
                    break;
                case 2:
                    MainActivity.startWithType(this, 2);
                    break;
                case 3: {
                    boolean hasPermission = true;
                    // Runtime permissions exist only from Android 6; below that the permission is
                    // granted at install, so hasPermission stays true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        for (String permission : permissions) {
                            if (getApplicationContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                hasPermission = false;
                                break;
                            }
                        }
                    }
                    // Without storage access the main screen asks for it first.
                    if (!hasPermission) {
                        MainActivity.startWithType(this, 3);
                    } else {
                        startActivity(new Intent(this, CleanActivity.class));
                    }
                    notificationManager = AppIconLoader.getNotificationManager(this);
                    if (notificationManager != null) {
                        notificationManager.cancel(4);
                    }
                    break;
                }
                case 4: {
                    Intent appIntent = new Intent(this, AppActivity.class);
                    appIntent.putExtra("TYPE", 4);
                    startActivity(appIntent);
                    notificationManager = AppIconLoader.getNotificationManager(this);
                    if (notificationManager != null) {
                        notificationManager.cancel(4);
                    }
                    break;
                }
                case 5: {
                    Intent appIntent = new Intent(this, AppActivity.class);
                    appIntent.putExtra("TYPE", 5);
                    startActivity(appIntent);
                    notificationManager = AppIconLoader.getNotificationManager(this);
                    if (notificationManager != null) {
                        // The battery case dismisses id 51 instead of 4.
                        notificationManager.cancel(51);
                    }
                    break;
                }
                case 6:
                    MainActivity.startWithType(this, 6);
                    break;
                // Unknown types start nothing and go straight on to finish.
                default:
                    break;
            }
        } else {
            sendBroadcast(new Intent("com.dalrotor.cleaner.antivirus.maxsecurityanti.action.flashlight"));
        }
        // Runs for every type, so this activity never stays on screen or in the back stack.
        finish();
    }

    /**
     * Stores the value under "type", the key that onCreate reads back.
     */
    public static final Intent createIntent(Context context, int i) {
        Intent intent = new Intent(context, BlankActivity.class);
        intent.putExtra("type", i);
        return intent;
    }
}
