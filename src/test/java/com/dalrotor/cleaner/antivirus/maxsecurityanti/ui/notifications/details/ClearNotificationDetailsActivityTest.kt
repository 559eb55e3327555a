/*
 * A Robolectric test follows stored notifications from the notification tab into the per-app
 * details screen. It opens the app from a row, clears that app's notifications and checks the tab
 * afterwards. A second test checks that the screen closes when its package extra is empty. Each
 * screen is opened from the intent the previous one started, so the extras under test are the ones
 * the app itself sends. Lists fill in later, so every row count is awaited with waitFor before
 * rows are read.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.details

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NotificationItem
import app.data.repository.AppSettings
import app.di.ServiceLocator
import app.notification.ui.ClearNotificationFragment
import app.notification.ui.NotificationTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class ClearNotificationDetailsActivityTest : NotificationTestBase() {

    @Test
    fun `a tab row opens the app's notifications, a row opens the app, Clear removes them all and the tab follows`() {
        access(true)
        ServiceLocator.get<AppSettings>().isClearNotifEnabled = true
        install("com.example.mail", "Mail")
        install("com.example.chat", "Chat")
        // Only Mail gets a launcher activity, which gives the row click a target whose component
        // can be compared.
        val mailMain = ComponentName("com.example.mail", "com.example.mail.Main")
        shadowOf(app().packageManager).addActivityIfNotPresent(mailMain)
        shadowOf(app().packageManager).addIntentFilterForActivity(mailMain,
            IntentFilter(Intent.ACTION_MAIN).also { it.addCategory(Intent.CATEGORY_LAUNCHER) })
        // The day, month, hour and minute set here are the ones the row's date text must show
        // below.
        val posted = Calendar.getInstance().also { it.set(2024, Calendar.MARCH, 5, 14, 30) }.timeInMillis
        store(NotificationItem("Lunch?", "At noon", posted, "com.example.mail"),
            NotificationItem("Hi", "there", posted, "com.example.chat"))

        val mainScreen = main(2)
        val main = mainScreen.get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ClearNotificationFragment>().single().requireView()
        val rows = tab.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.childCount == 2 }
        (0..1).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text == "Mail" }.performClick()
        val screen = open(ClearNotificationDetailsActivity::class.java, shadowOf(main).nextStartedActivity).get()

        assertEquals("Mail", screen.findViewById<TextView>(R.id.tvAppName).text)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        // Title, message, then the date formatted as day, month name, hour and minute.
        assertEquals(listOf("Lunch?", "At noon", "05 March 14:30"),
            listOf(R.id.tvTitle, R.id.tvMessage, R.id.tvDate).map { row.findViewById<TextView>(it).text.toString() })
        row.performClick()
        assertEquals(mailMain, shadowOf(screen).nextStartedActivity.component)

        // Clear finishes the screen and deletes only Mail's stored notification, leaving Chat's.
        screen.findViewById<TextView>(R.id.btnClear).performClick()
        assertTrue(screen.isFinishing)
        waitFor { stored().size == 1 }
        assertEquals("com.example.chat", stored().single().packageName)
        // The tab list is expected to shrink to Chat only after the main screen goes through stop
        // and restart.
        mainScreen.pause().stop().restart().resume()
        waitFor { rows.childCount == 1 }
        assertEquals("Chat", rows.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun `the screen closes without a package`() {
        // An empty package_name extra is enough for the screen to finish during setup.
        val screen = open(ClearNotificationDetailsActivity::class.java,
            Intent(app(), ClearNotificationDetailsActivity::class.java).putExtra("package_name", "")).get()
        assertTrue(screen.isFinishing)
    }
}
