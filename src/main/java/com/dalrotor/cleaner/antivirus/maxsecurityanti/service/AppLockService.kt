/*
 * Runs as a foreground service with a worker thread that polls once a second for the app in front,
 * and starts LockActivity when that app is in the locked set and not unlocked. A receiver
 * registered in onCreate drives the thread. Screen-on and "PREF_CHANGE" start it, screen-off stops
 * it after a grace period, and "UNLOCK_ACTION" records which package the user unlocked. A Java
 * thread can run only once, so `lockThread` is replaced by a fresh LockThread rather than
 * restarted. The thread reads the locked set and the lock-after-close flag from AppSettings when
 * it starts and on each refresh.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.animation.AppIconLoader
import app.data.repository.AppSettings
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank.BlankActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock.LockActivity
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.Executors

class AppLockService : LifecycleService() {
    private val lockRepository: AppSettings by inject()
    /**
     * Set by screen-off and cleared by screen-on; the delayed check after screen-off reads it to
     * see whether the screen came back on.
     */
    private var screenOff = false
    /**
     * Exposed as a plain field so Java code can reach the current thread object directly.
     */
    @JvmField
    var lockThread: LockThread = LockThread()
    private val lockReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // True only below API 21, where the thread reads running processes instead of usage
            // events and no usage-access check is needed.
            val safeModeEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
            val action = intent.action
            if (action != null) {
                when (action) {
                    Intent.ACTION_SCREEN_ON -> {
                        // Equivalent to "usage access granted, or running below API 21". For
                        // example, on API 30 without usage access the screen-on event changes
                        // nothing.
                        if ((AppIconLoader.hasUsageAccess(this@AppLockService) && !safeModeEnabled) || safeModeEnabled) {
                            screenOff = false
                            startMonitorThread()
                        }
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        screenOff = true
                        lifecycleScope.launch {
                            // A screen-on within these 4000 ms clears screenOff and the thread
                            // keeps running; otherwise active=false ends its loop after the
                            // current pass, and a fresh thread waits for the next screen-on.
                            delay(4000)
                            if (screenOff) {
                                lockThread.active = false
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    lockThread.usageStatsManager = null
                                }
                                lockThread = LockThread()
                            }
                        }
                    }
                    "PREF_CHANGE" -> if ((AppIconLoader.hasUsageAccess(this@AppLockService) && !safeModeEnabled) || safeModeEnabled) {
                        startMonitorThread()
                        refreshLockState()
                    }
                    "UNLOCK_ACTION" -> {
                        // With no "LOCK_SERVICE_LASTAPP" extra, the unlock is ignored.
                        val lastApp = intent.getStringExtra("LOCK_SERVICE_LASTAPP")
                        if (lastApp != null) {
                            // In lock-after-close mode only one unlocked package is kept, and each
                            // unlock replaces it. Otherwise unlocks build up for the life of this
                            // thread object. A new LockThread starts empty, so a screen-off longer
                            // than 4 s clears them.
                            if (lockThread.lockAfterCloseApp) {
                                lockThread.unlockedPackage = lastApp
                            } else {
                                lockThread.unlockedPackages.add(lastApp)
                            }
                        }
                    }

                }
            }
        }
    }
    private val POOL = Executors.newFixedThreadPool(1)
    val POOL_DISPATCHER = POOL.asCoroutineDispatcher()
    override fun onCreate() {
        super.onCreate()
        // Stays true from onCreate until onDestroy, so other code can tell whether the service
        // exists without binding to it.
        running = true
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction("UNLOCK_ACTION")
        filter.addAction("PREF_CHANGE")
        // From API 33 the receiver is registered as not exported, so the custom "UNLOCK_ACTION"
        // and "PREF_CHANGE" broadcasts reach it only from this app. The screen broadcasts still
        // arrive because they come from the system.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(lockReceiver, filter, Context.RECEIVER_NOT_EXPORTED) else registerReceiver(lockReceiver, filter)
        showForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        try {
            // Unregistering a receiver that is not registered throws; that case is swallowed so
            // teardown can go on.
            unregisterReceiver(lockReceiver)
        } catch (_: Exception) {
        }
        stopForeground(true)
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        showForegroundNotification()
        startMonitorThread()
        // If the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY
    }

    fun showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id 3 is used on both paths, so below API 26 repeated calls update one notification
            // instead of adding more.
            startForeground(3, buildNotification(this))
        } else {
            val notificationManager = AppIconLoader.getNotificationManager(this)
            notificationManager?.notify(3, buildNotification(this))
        }
    }

    fun buildNotification(context: Context): Notification {
        val notifyIntent = BlankActivity.createIntent(context, 6)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 6 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates
        // its extras instead of creating another one.
        val notifyPendingIntent = PendingIntent.getActivities(
            context,
            6, arrayOf(notifyIntent), PendingIntent.FLAG_UPDATE_CURRENT
        )
        val contentView = RemoteViews(
            context.packageName,
            R.layout.layout_notif_bg_clear
        )
        contentView.setOnClickPendingIntent(R.id.llRoot, notifyPendingIntent)
        val NOTIFICATION_CHANNEL_ID = "lock_channel::phonemaster"
        // Creating a channel with an id that already exists adds no second channel, so calling
        // this on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Optimaster Lock Foreground Service",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager = AppIconLoader.getNotificationManager(this)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        val builder =
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.statusbar_lock)
        builder.setContent(contentView)
        builder.setContentIntent(notifyPendingIntent)
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        return builder.build()
    }

    fun startMonitorThread() {
        // Starts nothing if a thread is already running, if no apps are locked, or if no lock key
        // is set. The last two checks mean locking stays off until both are configured.
        if (lockThread.isAlive) {
            return
        }
        val set = lockRepository.lockedApps
        if (set == null || set.isEmpty()) {
            return
        }
        val lockKey = lockRepository.lockKey
        if (lockKey == null || lockKey.isBlank()) {
            return
        }
        // a finished thread cannot be started again, so a fresh one takes its place
        if (lockThread.state == Thread.State.TERMINATED) {
            lockThread = LockThread()
        }
        try {
            // After the replacement above, the state here is NEW. The catch covers a start call on
            // a thread that has already been started.
            if (lockThread.state == Thread.State.NEW || lockThread.state == Thread.State.TERMINATED) {
                lockThread.start()
            }
        } catch (exception: IllegalThreadStateException) {
            Timber.e(exception.localizedMessage)
        }
    }

    fun refreshLockState() {
        lockThread.refreshLockState()
        // A thread this stopped ends after its pass; a fresh one waits for the next start.
        if (lockThread.lockedApps.isNullOrEmpty()) lockThread = LockThread()
    }

    inner class LockThread : Thread() {
        /**
         * Set to this app's own package in run, so the service never locks its own screens,
         * including LockActivity.
         */
        lateinit var ignorePackage: String
        var usageStatsManager: UsageStatsManager? = null
        var active = false
        var lockedApps : Set<String>? = null
        /**
         * Synchronized because the receiver adds to it on the main thread while the loop reads it
         * on this thread.
         */
        val unlockedPackages: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
        var lockAfterCloseApp = false

        /**
         * An empty string means no package is currently unlocked in lock-after-close mode.
         */
        var unlockedPackage = ""

        /**
         * Loads settings first, then sets `active` once a source of foreground data is available,
         * and loops until `active` is cleared by screen-off or a refresh with no locked apps.
         */
        override fun run() {
            val safeModeEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
            refreshLockState()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
                if (usageStatsManager != null) active = true
            } else {
                if (AppIconLoader.getActivityManager(this@AppLockService) != null) active = true
            }
            ignorePackage = packageName
            var topApp: String
            while (active) {
                topApp = ""
                if (safeModeEnabled) {
                    //use old method
                    val am = AppIconLoader.getActivityManager(this@AppLockService)
                    val tasks = am?.runningAppProcesses
                    // The first running process is taken as the app in front; if the list is null,
                    // topApp stays empty for this pass.
                    if (tasks != null) topApp = tasks[0].processName
                } else {
                    // Only the last matching event in the window counts. For example, if A resumed
                    // 4 s ago and B resumed 1 s ago, topApp is B; if nothing resumed in the last 5
                    // s, topApp is "".
                    val time = System.currentTimeMillis()
                    val event = UsageEvents.Event()
                    //query for events in the last 5 seconds
                    val events =
                        usageStatsManager?.queryEvents(time - 5000, time)
                    if (events != null) {
                        while (events.hasNextEvent()) {
                            events.getNextEvent(event)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED)
                                    topApp = event.packageName
                            } else {
                                if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND)
                                    topApp = event.packageName
                            }
                        }
                    }
                }

                // Skips this app's own package, so its screens never lock and never reset the
                // unlocked package.
                if (!topApp.equals(ignorePackage)) {
                    if (lockAfterCloseApp) {
                        // Leaving the unlocked app forgets it; a pass that sees no app come to
                        // front keeps it. For example, unlock A, switch to B so unlockedPackage
                        // becomes "", then return to A and the lock screen shows again.
                        if (topApp.isNotEmpty() && unlockedPackage != topApp) unlockedPackage = ""
                        if (lockedApps != null && lockedApps!!.contains(topApp) && unlockedPackage != topApp) {
                            showLockScreen(topApp)
                        }
                    } else {
                        // In this mode, each pass starts LockActivity again for as long as a
                        // locked, not yet unlocked app is found in front.
                        if (lockedApps != null && lockedApps!!.contains(topApp) && !unlockedPackages.contains(
                                topApp
                            )
                        ) {
                            showLockScreen(topApp)
                        }
                    }
                }
                try {
                    // Sets the one-second polling interval. An interrupt is swallowed, and the
                    // loop ends only when `active` is false.
                    sleep(1000)
                } catch (ignored: Exception) {
                }
            }
        }

        private fun showLockScreen(topApp: String) {
            val intent = Intent(this@AppLockService, LockActivity::class.java)
            intent.putExtra("package", topApp)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        /**
         * Reloads both settings but keeps earlier unlocks. An empty or null locked set stops the
         * loop after its current pass.
         */
        fun refreshLockState() {
            lockedApps = lockRepository.lockedApps
            lockAfterCloseApp = lockRepository.isLockAfterCloseApp
            if (lockedApps == null || lockedApps!!.isEmpty()) {
                active = false //stop thread if no apps selected to lock
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    usageStatsManager = null
                }
            }
        }

    }

    companion object {
        var running = false
    }
}
