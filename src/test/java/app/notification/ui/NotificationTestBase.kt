package app.notification.ui

import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import app.data.model.NotificationItem
import app.data.repository.AppDao
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.NotificationLockService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * Base of the notification cleaner's tests: the phone's side (listener access, installed apps, other apps'
 * notifications) and closing what a test opened, so the process-wide state it leaves (started activities,
 * the listener flags, the cached listener access) does not reach later tests.
 */
abstract class NotificationTestBase : AppTestBase() {

    private val opened = ArrayList<ActivityController<out Activity>>()
    private var listener: ServiceController<NotificationLockService>? = null

    @Before
    fun resetListenerFlags() {
        NotificationLockService.isRunning = false
        NotificationLockService.listenerConnected = false
    }

    @After
    fun closeWhatWasOpened() {
        for (screen in opened.reversed()) {
            val state = (screen.get() as ComponentActivity).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop()
            if (state != Lifecycle.State.DESTROYED) screen.destroy()
        }
        listener?.destroy()
        access(false)
        NotificationManagerCompat.getEnabledListenerPackages(app()) // androidx keeps the last value it read: read "off"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent?): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup()

    fun main(tab: Int) = open(MainActivity::class.java, Intent(app(), MainActivity::class.java).putExtra("type", tab))

    /** Turns the app's listener access on or off in the system settings (off is an empty value, as Android writes it). */
    fun access(granted: Boolean) = Settings.Secure.putString(app().contentResolver, "enabled_notification_listeners",
        if (granted) ComponentName(app(), NotificationLockService::class.java).flattenToString() else "")

    fun install(packageName: String, label: String) = shadowOf(app().packageManager).installPackage(
        PackageInfo().also { it.packageName = packageName
            it.applicationInfo = ApplicationInfo().also { a -> a.packageName = packageName; a.nonLocalizedLabel = label } })

    fun store(vararg items: NotificationItem) {
        runBlocking { ServiceLocator.get<AppDao>().addNotificationItems(items.toList()) }
        waitFor { stored().size >= items.size }
    }

    fun stored(): List<NotificationItem> =
        runBlocking { withContext(Dispatchers.IO) { ServiceLocator.get<AppDao>().getItems().orEmpty() } }

    /** Starts the app's listener as the main screen does (it must be due to start), and creates it as the system does. */
    fun startListener(): NotificationLockService {
        main(0)
        val started = generateSequence { shadowOf(app()).nextStartedService }
            .first { it.component?.className == NotificationLockService::class.java.name }
        return Robolectric.buildService(NotificationLockService::class.java, started).also { listener = it }.create().get()
    }

    /**
     * What the system does when another app posts: the listener gets the notification, and it shows until
     * cancelled. The title is styled (a bold first letter), as messaging apps post names.
     */
    fun post(service: NotificationLockService, packageName: String, title: String, ongoing: Boolean = false) {
        val styled = SpannableString(title).also { it.setSpan(StyleSpan(Typeface.BOLD), 0, 1, 0) }
        val notification = Notification.Builder(service, "c").setContentTitle(styled).setContentText("text of $title")
            .setOngoing(ongoing).build()
        val key = shadowOf(service).addActiveNotification(packageName, title.hashCode(), notification)
        service.onNotificationPosted(service.activeNotifications.first { it.key == key })
    }

    /** Polls what background threads (Room, Dispatchers.IO) finish, running the main looper meanwhile. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            idle()
        }
    }
}
