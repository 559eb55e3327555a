/*
 * Tests the notification listener while the notification cleaner setting is on. It uses the base
 * class helpers to grant access, start the listener, post notifications, read the stored list and
 * poll. The listener's own ongoing notification leads through BlankActivity to the main screen
 * with type 2. Before it connects, the listener requests a rebind after a minute. Once connected,
 * it stores and cancels other apps' notifications but leaves ongoing ones. With the setting off,
 * it neither stores nor cancels anything. A second test follows the stored count in the listener's
 * notification down to 0 after the tab clears the list.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.service

import android.app.Notification
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.AppSettings
import app.di.ServiceLocator
import app.notification.ui.ClearNotificationFragment
import app.notification.ui.NotificationTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank.BlankActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationListenerService
import java.time.Duration

class NotificationLockServiceTest : NotificationTestBase() {

    @Test
    fun `with the cleaner on, the listener the main screen starts keeps and cancels other apps' notifications, rebinding while unbound`() {
        access(true)
        val settings = ServiceLocator.get<AppSettings>()
        settings.isClearNotifEnabled = true
        val service = startListener()
        val own = shadowOf(service).lastForegroundNotification
        assertTrue(own.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The content intent's saved intent is run through BlankActivity, which starts
        // MainActivity with type 2.
        val opened = shadowOf(open(BlankActivity::class.java, shadowOf(own.contentIntent).savedIntent).get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name to 2, opened.component!!.className to opened.getIntExtra("type", -1))

        // 61 s on the main looper before the listener connects gives exactly one rebind request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount())
        // This notification is already active before onListenerConnected, so connecting must pick
        // it up together with later posts.
        shadowOf(service).addActiveNotification("com.example.mail", 1, Notification.Builder(service, "c")
            .setContentTitle("Lunch?").setContentText("At noon").build())
        service.onListenerConnected()
        post(service, "com.example.chat", "Hi")
        post(service, "com.example.music", "Playing", ongoing = true)
        // Storing happens off the main thread, so the test polls until both the mail and chat
        // entries are in.
        waitFor { stored().size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Once connected, another 61 s adds no rebind request, so the count stays at 1.
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount())
        assertEquals(setOf("com.example.mail: Lunch? / At noon", "com.example.chat: Hi / text of Hi"),
            stored().map { "${it.packageName}: ${it.title} / ${it.message}" }.toSet())
        // Only the ongoing music notification is left active; both stored ones were cancelled.
        assertEquals(listOf("com.example.music"), service.activeNotifications.map { it.packageName })

        settings.isClearNotifEnabled = false
        post(service, "com.example.news", "News")
        assertEquals(2, stored().size)
        // With the setting off, news is neither stored nor cancelled, so music and news stay
        // active.
        assertEquals(2, service.activeNotifications.size)
    }

    @Test
    fun `the listener's own notification counts the stored notifications, back to 0 once the tab clears them`() {
        access(true)
        ServiceLocator.get<AppSettings>().isClearNotifEnabled = true
        val service = startListener().also { it.onListenerConnected() }
        fun shownCount() = shadowOf(service).lastForegroundNotification.contentView
            .apply(app(), FrameLayout(app())).findViewById<TextView>(R.id.tvCount).text.toString()
        post(service, "com.example.chat", "Hi")
        post(service, "com.example.chat", "Bye")
        post(service, "com.example.mail", "Lunch?")
        // Three stored notifications from two apps show as 3 in the tvCount view of the listener's
        // notification.
        waitFor { shownCount() == "3" }

        val tab = main(2).get().supportFragmentManager.fragments.filterIsInstance<ClearNotificationFragment>().single().requireView()
        // The tab lists two rows for the three stored notifications.
        waitFor { tab.findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 }
        tab.findViewById<CheckBox>(R.id.cbAll).isChecked = true
        tab.findViewById<View>(R.id.btnClear).performClick()
        waitFor { shownCount() == "0" }
        assertEquals(0, stored().size)
    }
}
