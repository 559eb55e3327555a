/*
 * A Robolectric test covers the ignore list for notification clearing, opened from the settings
 * tab. It checks that the list's first switch states follow the saved set and that switch clicks
 * rewrite that set. It then checks that a listener keeps an ignored app's notification active
 * while it stores the other app's.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.ignore

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.AppSettings
import app.di.ServiceLocator
import app.notification.ui.NotificationTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ClearNotificationIgnoreActivityTest : NotificationTestBase() {

    @Test
    fun `apps switched on in the ignore list from Settings keep their notifications`() {
        val settings = ServiceLocator.get<AppSettings>()
        // Mail starts ignored, so its switch must begin checked.
        settings.setIgnoreClearNotificationApps(setOf("com.example.mail"))
        install("com.example.mail", "Mail")
        install("com.example.chat", "Chat")
        val main = main(7).get()
        main.findViewById<View>(R.id.llClearNotif).performClick()
        val screen = open(ClearNotificationIgnoreActivity::class.java, shadowOf(main).nextStartedActivity).get()

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount > 2 }
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName).text == name }.findViewById<SwitchCompat>(R.id.switchBlock)
        // Mail comes first although Chat sorts before it by name, so here the ignored app leads
        // the list.
        assertEquals("Mail", list.getChildAt(0).findViewById<TextView>(R.id.tvName).text)
        assertEquals(false to true, row("Chat").isChecked to row("Mail").isChecked)
        // Turning Chat on and Mail off saves the new set at once, without leaving the screen.
        row("Chat").performClick()
        row("Mail").performClick()
        assertEquals(setOf("com.example.chat"), settings.getIgnoreClearNotificationApps())

        access(true)
        settings.isClearNotifEnabled = true
        val service = startListener()
        service.onListenerConnected()
        // Chat is now ignored, so its notification stays active and only Mail's is stored.
        post(service, "com.example.chat", "Kept out")
        post(service, "com.example.mail", "Cleared")
        waitFor { stored().isNotEmpty() }
        assertEquals(listOf("com.example.mail"), stored().map { it.packageName })
        assertEquals(listOf("com.example.chat"), service.activeNotifications.map { it.packageName })
    }
}
