/*
 * Cancels clearable notifications posted by other apps while the clear setting is on, and saves
 * each one's title, text, post time and package as a NotificationItem through the repository. Both
 * new posts and, on connect, the notifications already showing go through the same
 * filter-and-cancel step, which depends on the shared listenerConnected flag. An ongoing
 * notification with id 1 shows how many items are stored and up to five distinct app icons, and it
 * is rebuilt each time the repository's observed item list changes. All coroutines run in one
 * main-thread scope whose job is cancelled in onDestroy, and a local broadcast whose "command"
 * extra is "cancel" removes the ongoing notification.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.animation.AppIconLoader.getNotificationManager
import androidx.core.graphics.drawable.toBitmap
import app.data.model.NotificationItem
import app.data.repository.AppDao
import app.data.repository.AppSettings
import app.jobs.launchRepeatingJob
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank.BlankActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class NotificationLockService : NotificationListenerService() {

    private val repository: AppDao by inject()
    private val settings: AppSettings by inject()

    /**
     * Parent job of every coroutine launched here, so cancelling it stops the repository collector
     * and the repeating-job launch together.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onNotificationPosted(statusBarNotification: StatusBarNotification) {
        // The ignore set is read on each post, so changes to it apply to the next notification
        // without restarting the service.
        val ignoreApps = settings.getIgnoreClearNotificationApps()

        try {
            // delete notification
            if (settings.isClearNotifEnabled)
                // A null result means the notification was skipped and left in place; otherwise it
                // is already cancelled and is stored as a one-item list.
                toClearItem(statusBarNotification, ignoreApps)?.also { item ->
                    scope.launch {
                        repository.addNotificationItems(arrayListOf(item))
                    }
                }

        } catch (e: Exception) {
            // The catch covers only reading, filtering and cancelling; the repository write runs
            // later inside its own coroutine.
            Timber.d(e.localizedMessage)
        }
    }

    /**
     * Returns null without side effects when any check fails; cancelling the notification only
     * happens when an item is returned. A missing title or text becomes an empty string.
     */
    private fun toClearItem(
        statusBarNotification: StatusBarNotification, ignoreApp: Set<String>
    ): NotificationItem? {
        val packageName = statusBarNotification.packageName

        if (!statusBarNotification.isClearable) return null
        if (packageName.isNullOrEmpty()) return null
        if (ignoreApp.contains(packageName)) return null
        if (packageName == this.packageName) return null
        // Checked last, so a post that arrives while disconnected is never cancelled.
        if (!listenerConnected) return null

        val conTime = statusBarNotification.postTime
        val title =
            statusBarNotification.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        val content =
            statusBarNotification.notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""

        val item = NotificationItem(title, content, conTime, packageName)

        // API 21 and later cancel by the notification key, and older versions by package, tag and
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(statusBarNotification.key)
        } else {
            cancelNotification(
                statusBarNotification.packageName, statusBarNotification.tag, statusBarNotification.id
            )
        }

        return item
    }

    override fun onNotificationRemoved(statusBarNotification: StatusBarNotification) {}

    /**
     * The flag is set before the sweep so that toClearItem's connection check passes for every
     * active notification. All matches are written in one batch, which is an empty list when
     * nothing qualifies.
     */
    override fun onListenerConnected() {
        listenerConnected = true

        val items = ArrayList<NotificationItem>()
        val ignoreApps = settings.getIgnoreClearNotificationApps()
        if (listenerConnected && settings.isClearNotifEnabled) {
            val notifs = activeNotifications

            try {
                for (statusBarNotification in notifs) {
                    toClearItem(statusBarNotification, ignoreApps)?.also { item ->
                        items.add(item)
                    }
                }

                scope.launch {
                    repository.addNotificationItems(items)
                }
            } catch (e: Exception) {
                Timber.d(e.localizedMessage)
            }
        }
    }

    /**
     * Clearing the flag stops toClearItem from cancelling anything until the next connect; on API
     * 24 and later the service asks the system to rebind it.
     */
    override fun onListenerDisconnected() {
        listenerConnected = false

        // Notification listener service disconnected - try to reconnect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(
                ComponentName(this, NotificationLockService::class.java)
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        // clear notif
        val filter = IntentFilter()
        filter.addAction("com.security.antivirus.NOTIFICATION_LISTENER_SERVICE")
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, filter)

        // Shows the notification at once with zero items, which puts the service in the foreground
        // on API 26 and later before the repository emits.
        showNotification(arrayListOf())

        scope.launch {
            launchRepeatingJob(applicationContext)
        }
        scope.launch {
            // Each emitted list fully rebuilds the notification, so its count and icons follow the
            // stored items.
            repository.observeAllItems().collect { showNotification(it) }
        }
    }

    override fun onDestroy() {
        listenerConnected = false
        isRunning = false
        job.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver)
        stopForeground(true)
        super.onDestroy()
    }

    companion object {

        private val TAG = NotificationLockService::class.java.simpleName

        /**
         * Companion fields, so they are shared by the class as a whole rather than held per
         * instance; isRunning is a JvmField and is cleared in onDestroy.
         */
        var listenerConnected = false
        @JvmField var isRunning = false
    }

    /**
     * Both branches use id 1, so the receiver's cancel(1) removes the notification whichever way
     * it was posted.
     */
    private fun showNotification(items: List<NotificationItem>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1,  buildNotification(this@NotificationLockService, packageManager, items))
        } else {
            getNotificationManager(this)?.notify(1, buildNotification(this@NotificationLockService, packageManager, items))
        }
    }

    private fun buildNotification(
        context: Context,
        pm: PackageManager,
        items: List<NotificationItem>
    ): Notification {
        // Request code 2 together with FLAG_UPDATE_CURRENT makes each rebuild update the same
        // PendingIntent.
        val intent = BlankActivity.createIntent(
            context, 2
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_CLEAR_TASK

        val title = context.getString(R.string.notif_clear)
        val pending = PendingIntent.getActivities(
            context,
            2,
            arrayOf(intent),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val views = RemoteViews(context.packageName, R.layout.notification_lock_notif)

        val notiCount: Int = items.size
        views.setTextViewText(R.id.tvCount, notiCount.toString())

        // Keeps distinct packages in the order they first appear and stops at five. For example,
        // items from A, A, B, C give [A, B, C].
        val packages = mutableListOf<String>()
        for (n in items) {
            if (packages.contains(n.packageName)) {
                continue
            }
            packages.add(n.packageName)
            if (packages.size == 5) {
                break
            }
        }

        val ids = listOf(R.id.ivIcon1, R.id.ivIcon2, R.id.ivIcon3, R.id.ivIcon4, R.id.ivIcon5)
        // With three distinct packages, only ivIcon1 to ivIcon3 are set, and ivIcon4 and ivIcon5
        // keep whatever the layout defines.
        if (notiCount == 0) {
            for (id in ids) {
                views.setImageViewResource(id, R.drawable.transparent)
            }
        } else {
            for (i in packages.indices) {
                val id = ids[i]
                val packageName = packages[i]
                try {
                    // If the icon lookup throws, for example because the package is no longer
                    // installed, that slot falls back to the transparent drawable.
                    val icon = pm.getApplicationIcon(packageName)
                    views.setImageViewBitmap(id, icon.toBitmap())
                } catch (e: java.lang.Exception) {
                    views.setImageViewResource(id, R.drawable.transparent)
                }
            }
        }

        val systemChanelId = "Clear Notification"
        // The channel is created on every build, using the same fixed id and the localized title
        // as its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create notification chanel
            val channel = NotificationChannel(
                systemChanelId,
                title,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            getNotificationManager(this)?.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, systemChanelId)
        builder.setSmallIcon(R.drawable.statusbar_notif)
        builder.setContent(views)
        builder.setContentIntent(pending)
        builder.setAutoCancel(false)
        // The notification is ongoing and not auto-cancelled, so tapping it opens the blank
        // activity without dismissing it.
        builder.setOngoing(true)

        return builder.build()
    }

    private val commandReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val command = intent.getStringExtra("command")
            // Any other command value, or a missing one, is ignored.
            if (command == "cancel") {
                stopForeground(true)
                getNotificationManager(this@NotificationLockService)?.cancel(1)
            }
        }
    }
}
