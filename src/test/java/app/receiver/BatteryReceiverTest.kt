/*
 * Tests the app's response to the battery broadcasts through Robolectric, using
 * PhonemasterApp.eventBus, the started-activity record and the notification manager. MainService
 * is created first, and a plain Activity is set up so that the app counts as in the foreground.
 * ACTION_BATTERY_LOW is then sent three times: in the foreground, in the background with
 * pref_popup_enabled off, and in the background with it on. Only the last send opens
 * BatteryOptimizeActivity. ACTION_BATTERY_OKAY then sets the bus back and cancels a notification
 * posted beforehand, so the order of these steps matters.
 */
package app.receiver

import android.app.*
import android.content.Intent
import android.os.Looper
import android.view.View
import app.data.repository.PreferencesSettings
import app.data.repository.Priority
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.battery.BatteryOptimizeActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class BatteryReceiverTest : AppTestBase() {
    /**
     * Idling the main looper lets whatever the receiver queued there run before the caller
     * asserts.
     */
    private fun send(action: String) {
        app().sendBroadcast(Intent(action))
        idle()
    }

    @Test
    fun `low battery is posted and, in the background with popups on, opens the popup, okay is posted and clears the notification`() {
        Robolectric.buildService(MainService::class.java).create()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        send(Intent.ACTION_BATTERY_LOW)
        // The event is posted even in the foreground, but the assertNull that follows shows that
        // no popup starts.
        assertEquals(Priority.LOW, PhonemasterApp.eventBus.value)
        assertNull(shadowOf(app()).nextStartedActivity)

        screen.pause().stop()
        // ProcessLifecycleOwner sends its stop after a short delay, so a second of looper time
        // passes before the app counts as in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val settings = PreferencesSettings(app()).prefs
        // commit() writes the value synchronously, so the receiver reads it on the very next send.
        settings.edit().putBoolean("pref_popup_enabled", false).commit()
        send(Intent.ACTION_BATTERY_LOW)
        assertNull(shadowOf(app()).nextStartedActivity)
        settings.edit().putBoolean("pref_popup_enabled", true).commit()
        send(Intent.ACTION_BATTERY_LOW)
        val popup = shadowOf(app()).nextStartedActivity
        // Comparing a Pair checks the class and the exact flags, NEW_TASK or CLEAR_TASK and
        // nothing else, in one assertion.
        assertEquals(BatteryOptimizeActivity::class.java.name to (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK), popup.component!!.className to popup.flags)
        // Each click finishes the popup, so each view gets a fresh instance built from the same
        // intent. Only btnAction is expected to start AppActivity with TYPE 5; for ivClose and
        // root the pair is null because nothing started.
        for (id in listOf(R.id.ivClose, R.id.root, R.id.btnAction)) {
            val shown = Robolectric.buildActivity(BatteryOptimizeActivity::class.java, popup).setup().get()
            shown.findViewById<View>(id).performClick()
            assertTrue(shown.isFinishing)
            val started = shadowOf(shown).nextStartedActivity
            assertEquals(if (id == R.id.btnAction) AppActivity::class.java.name to 5 else null, started?.let { it.component!!.className to it.getIntExtra("TYPE", -1) })
        }

        val notifications = app().getSystemService(NotificationManager::class.java)
        // This notification, with id 51 on channel "battery", exists only so the test can see
        // ACTION_BATTERY_OKAY cancel it.
        notifications.notify(51, Notification.Builder(app(), "battery").setSmallIcon(R.drawable.battery).build())
        send(Intent.ACTION_BATTERY_OKAY)
        assertEquals(Priority.NORMAL, PhonemasterApp.eventBus.value)
        assertNull(shadowOf(notifications).getNotification(51))
    }
}
