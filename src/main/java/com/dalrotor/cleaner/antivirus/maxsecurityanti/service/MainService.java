/*
 * Keeps a foreground service running with an ongoing notification whose tiles open the boost,
 * clean, cpu and battery screens through BlankActivity, or toggle the torch. Tapping the flash
 * tile broadcasts a custom action that the service's own receiver handles: it flips the static
 * flashlightOn flag, reposts the notification so the icon follows, and drives the CameraController
 * chosen in onCreate. buildNotification reads flashlightOn and badgeVisibility on each call, so a
 * change to either shows only after postNotification or showNotification runs again. Both post
 * under id 7, so each call replaces the one notification instead of adding another. onCreate
 * registers package, battery and flashlight receivers and takes a partial wake lock, and onDestroy
 * undoes these.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.PhonemasterApp;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank.BlankActivity;

import app.core.common.camera.Camera2Controller;
import app.core.common.camera.CameraController;
import app.core.common.camera.LegacyCameraController;
import app.core.common.observer.ServiceStateObserver;
import app.receiver.BatteryReceiver;
import app.receiver.PackageAddedReceiver;
import app.receiver.PackageRemovedReceiver;
import app.animation.AppIconLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class MainService extends LifecycleService {
    /**
     * Torch state read by the receiver, buildNotification and onDestroy; being static, it belongs
     * to the class rather than to one service instance, and onDestroy sets it back to false.
     */
    public static boolean flashlightOn;
    /**
     * One hour, 3,600,000 ms. The wake lock lets itself go after this long, or when the service
     * is destroyed.
     */
    public static final long wakeLockTimeout;
    // Badge flags for the boost, clean, cpu and battery tiles of the notification.
    public static final List<Boolean> badgeVisibility;
    /**
     * Stays null when no CameraManager is returned or controller creation throws, so each use
     * checks for null first.
     */
    public CameraController cameraController;
    /**
     * Null when the system returns no PowerManager; acquire and release are both skipped then.
     */
    public PowerManager.WakeLock wakeLock;
    public BatteryReceiver batteryReceiver = new BatteryReceiver();
    public PackageRemovedReceiver packageRemovedReceiver = new PackageRemovedReceiver();
    public PackageAddedReceiver packageAddedReceiver = new PackageAddedReceiver();
    /**
     * Runs on the main thread for each flashlight broadcast, whether it comes from the
     * notification tile or from BlankActivity with type 11.
     */
    public BroadcastReceiver flashlightReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainService service = MainService.this;
            // The flag flips before the notification is rebuilt, so the reposted tile shows the
            // icon for the new state.
            flashlightOn = !flashlightOn;
            postNotification(service);
            if (flashlightOn) {
                try {
                    CameraController controller = service.cameraController;
                    if (controller != null) {
                        controller.turnOn();
                    }
                } catch (Exception e) {
                    // A failure to turn the torch on is reported with a toast instead of escaping
                    // the receiver.
                    AppIconLoader.showToast(service, R.string.err_available, 0);
                }
            } else {
                CameraController controller = service.cameraController;
                if (controller != null) {
                    controller.turnOff();
                }
            }
        }
    };

    static {
        wakeLockTimeout = TimeUnit.HOURS.toMillis(1L);
        Boolean[] badges = new Boolean[4];
        Boolean hidden = Boolean.FALSE;
        badges[0] = hidden;
        badges[1] = hidden;
        badges[2] = hidden;
        badges[3] = hidden;
        // mutableListOf wraps the array in a changeable list, so other code can set an entry to
        // true; until then no badge shows.
        badgeVisibility = CollectionsKt.mutableListOf(badges);
    }

    /**
     * Static so any caller holding a service can refresh the tiles. It uses id 7, the same id as
     * startForeground, so the foreground notification is updated in place; nothing is posted when
     * no NotificationManager is available.
     */
    public static final void postNotification(MainService service) {
        NotificationManager notificationManager = AppIconLoader.getNotificationManager(service);
        if (notificationManager != null) {
            notificationManager.notify(7, service.buildNotification(service));
        }
    }

    /**
     * Builds a new RemoteViews on every call from the current flashlightOn and badgeVisibility
     * values. On Android 8 and later it also makes sure the channel exists before the builder
     * refers to it.
     */
    public final Notification buildNotification(Context context) {
        // These type values must match BlankActivity's switch: 0 opens boost, 3 clean, 4 and 5 the
        // app screen with TYPE 4 or 5, and 11 sends the flashlight broadcast.
        Intent boostIntent = BlankActivity.createIntent(context, 0);
        Intent cleanIntent = BlankActivity.createIntent(context, 3);
        Intent cpuIntent = BlankActivity.createIntent(context, 4);
        Intent batteryIntent = BlankActivity.createIntent(context, 5);
        Intent flashIntent = BlankActivity.createIntent(context, 11);
        // An action-only intent, matched by the IntentFilter that onCreate registers for
        // flashlightReceiver.
        Intent flashlightActionIntent = new Intent();
        flashlightActionIntent.setAction("com.dalrotor.cleaner.antivirus.maxsecurityanti.action.flashlight");
        boostIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cleanIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cpuIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        batteryIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        flashIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Codes 5 and 7 to 10 (6 is AppLockService's) keep these apart. Extras are not part of Intent
        // matching, so with one shared code FLAG_UPDATE_CURRENT would overwrite the "type" extra.
        // Every tile would then open the last type set.
        PendingIntent boostPendingIntent =
                PendingIntent.getActivities(context, 5, new Intent[]{boostIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent cleanPendingIntent =
                PendingIntent.getActivities(context, 10, new Intent[]{cleanIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent cpuPendingIntent =
                PendingIntent.getActivities(context, 7, new Intent[]{cpuIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent batteryPendingIntent =
                PendingIntent.getActivities(context, 8, new Intent[]{batteryIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent flashlightPendingIntent =
                PendingIntent.getBroadcast(context, 9, flashlightActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notif_main);
        remoteViews.setImageViewResource(
                R.id.ivFlash,
                flashlightOn ? R.drawable.ic_notif_flashlight_on : R.drawable.ic_notif_flashlight_off
        );
        // INVISIBLE rather than GONE keeps each badge's space in the layout, so the tiles do not
        // shift when a badge appears.
        remoteViews.setViewVisibility(R.id.ivBoostBadge, badgeVisibility.get(0) ? View.VISIBLE : View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.ivCleanBadge, badgeVisibility.get(1) ? View.VISIBLE : View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.ivCpuBadge, badgeVisibility.get(2) ? View.VISIBLE : View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.ivBatteryBadge, badgeVisibility.get(3) ? View.VISIBLE : View.INVISIBLE);
        remoteViews.setOnClickPendingIntent(R.id.rlBoost, boostPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rlClean, cleanPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rlCpu, cpuPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rlBattery, batteryPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.rlFlash, flashlightPendingIntent);
        // Channels exist only from Android 8. Creating a channel that already exists does not
        // reset its importance, so repeating this on every rebuild leaves the user's settings
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = AppIconLoader.getNotificationManager(this);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(
                                "main_channel::phonemaster",
                                "Optimaster Main Foreground Service",
                                NotificationManager.IMPORTANCE_DEFAULT
                        )
                );
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "main_channel::phonemaster");
        builder.setSmallIcon(R.drawable.statusbar_main);
        builder.setContent(remoteViews);
        // Ongoing and not auto-cancelled, so neither a tile tap nor a swipe removes the
        // notification.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service only runs when it is started.
        super.onBind(intent);
        return null;
    }

    /**
     * Sets up everything onDestroy tears down: four receivers, the foreground notification, a
     * one-hour partial wake lock, the camera controller and lifecycle-bound observers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter removedFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and a filter with no data scheme does not match
        // intents that have data, so without this these broadcasts would never arrive.
        removedFilter.addDataScheme("package");
        registerReceiver(packageRemovedReceiver, removedFilter);
        IntentFilter addedFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        addedFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        addedFilter.addDataScheme("package");
        registerReceiver(packageAddedReceiver, addedFilter);
        registerReceiver(flashlightReceiver, new IntentFilter("com.dalrotor.cleaner.antivirus.maxsecurityanti.action.flashlight"));
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        registerReceiver(batteryReceiver, batteryFilter);
        // On Android 8 and later this calls startForeground, which the system expects soon after a
        // foreground service is started.
        showNotification();
        Object powerService = getSystemService(Context.POWER_SERVICE);
        PowerManager powerManager = powerService instanceof PowerManager ? (PowerManager) powerService : null;
        wakeLock = powerManager != null
                ? powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.dalrotor.cleaner.antivirus.maxsecurityanti:lock")
                : null;
        if (wakeLock != null) {
            // Without reference counting, a single release frees the lock however it was taken.
            // Releasing a lock that the timeout has already let go also does not throw, which the
            // release in onDestroy relies on.
            wakeLock.setReferenceCounted(false);
        }
        if (wakeLock != null) {
            // The lock is taken only here, so once the hour is up it is not renewed unless the
            // service is created again.
            wakeLock.acquire(wakeLockTimeout);
        }
        try {
            CameraController controller = null;
            // Torch control through CameraManager needs Android 6. Older versions open the legacy
            // camera directly, which can throw if the camera is busy; the controller then stays
            // null and the error is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Object cameraService = getSystemService(Context.CAMERA_SERVICE);
                CameraManager cameraManager = cameraService instanceof CameraManager ? (CameraManager) cameraService : null;
                if (cameraManager != null) {
                    controller = new Camera2Controller(cameraManager);
                }
            } else {
                controller = new LegacyCameraController(Camera.open());
            }
            cameraController = controller;
        } catch (Exception e) {
            Timber.e(e.getLocalizedMessage());
        }
        // Observers tied to this service's lifecycle are removed automatically when it is
        // destroyed, so onDestroy does not remove them itself.
        PhonemasterApp.eventBus.observe(this, new ServiceStateObserver<>(this));
        PhonemasterApp.isPremium.observe(this, new IndexedObserver<>(0, this));
        PhonemasterApp.isLoaded.observe(this, new IndexedObserver<>(1, this));
        PhonemasterApp.isScanning.observe(this, new IndexedObserver<>(2, this));
    }

    /**
     * Called from both onCreate and onStartCommand. Below Android 8 the service is not made
     * foreground; the notification is only posted under the same id 7.
     */
    public final void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(7, buildNotification(this));
        } else {
            NotificationManager notificationManager = AppIconLoader.getNotificationManager(this);
            if (notificationManager != null) {
                notificationManager.notify(7, buildNotification(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The torch goes off with the service, and a camera opened below Android 6 is released.
        CameraController controller = cameraController;
        if (controller != null) {
            controller.turnOff();
            if (controller instanceof LegacyCameraController) {
                ((LegacyCameraController) controller).camera.release();
            }
        }
        // Reset so that the next notification built shows the torch as off.
        flashlightOn = false;
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Unregistering a receiver that is not registered throws; a failure here is swallowed so
        // the rest of the teardown still runs.
        try {
            unregisterReceiver(packageRemovedReceiver);
        } catch (Exception e) {
            // continue
        }
        try {
            unregisterReceiver(flashlightReceiver);
        } catch (Exception e) {
            // continue
        }
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(packageAddedReceiver);
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start rebuilds and reposts the notification. START_NOT_STICKY means the system does
        // not recreate the service after killing it unless it is started again.
        super.onStartCommand(intent, flags, startId);
        showNotification();
        return START_NOT_STICKY;
    }
}
