/*
 * Handles the battery-low and battery-okay broadcasts and ignores every other action. On low, it
 * posts Priority.LOW to PhonemasterApp.eventBus and may open BatteryOptimizeActivity. On okay, it
 * posts Priority.NORMAL and cancels the notification with id 51. In both cases the bus post comes
 * first, so it happens even when the later step is skipped.
 */
package app.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.animation.AppIconLoader;
import app.data.repository.AppSettings;
import app.data.repository.Priority;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppLifecycleObserver;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.PhonemasterApp;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.battery.BatteryOptimizeActivity;

import org.koin.java.KoinJavaComponent;

public final class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is dropped before the switch, which could not take a null
        // string.
        if (action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_BATTERY_LOW: {
                PhonemasterApp.eventBus.postValue(Priority.LOW);
                // The optimize screen is launched only while the app is in the background and
                // popups are switched on in the settings.
                if (!AppLifecycleObserver.isForeground && KoinJavaComponent.<AppSettings>get(AppSettings.class).isPopupEnabled()) {
                    Intent optimizeIntent = new Intent(context, BatteryOptimizeActivity.class);
                    // A receiver's context is not an activity, so NEW_TASK is needed to start one.
                    // CLEAR_TASK replaces whatever the task already held.
                    optimizeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(optimizeIntent);
                }
                break;
            }
            case Intent.ACTION_BATTERY_OKAY: {
                PhonemasterApp.eventBus.postValue(Priority.NORMAL);
                NotificationManager notificationManager = AppIconLoader.getNotificationManager(context);
                if (notificationManager == null) {
                    // With no notification manager the cancel is skipped, but NORMAL has already
                    // been posted.
                    return;
                }
                notificationManager.cancel(51);
                break;
            }
        }
    }

}
