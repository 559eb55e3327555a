/*
 * Drives the notification-clearing tab of MainActivity (extra "type" 2) using the helpers of
 * NotificationTestBase. The first test grants listener access, stores notifications for three
 * packages and checks the grouped rows, the selection count and Clear. The second test starts
 * without access and steps through the dialogs, the settings launch and two returns, first without
 * access and then with it. Started activities are drained after each step, so each check sees only
 * that step's launches.
 */
package app.notification.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.model.NotificationItem
import app.data.repository.AppSettings
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.NotificationLockService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.ignore.ClearNotificationIgnoreActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.popup.PermissionHintPopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ClearNotificationTabTest : NotificationTestBase() {

    private val settings get() = ServiceLocator.get<AppSettings>()
    /**
     * The listener-settings action; it is both the launch expected from the dialogs and the intent
     * handed back in back().
     */
    private val listenerSettings = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"

    private fun MainActivity.tab() = supportFragmentManager.fragments.filterIsInstance<ClearNotificationFragment>().single().requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `the tab lists apps by count, selection sets the total and Clear removes the selected apps`() {
        access(true)
        settings.isClearNotifEnabled = true
        install("com.example.mail", "Mail")
        // Three mail, one chat and two news items, with timestamps 1000 × n; only mail is
        // installed with a label.
        store(*listOf("mail" to 3, "chat" to 1, "news" to 2).flatMap { (name, n) ->
            (1..n).map { NotificationItem("$name $it", "text", it * 1000L, "com.example.$name") } }.toTypedArray())

        val screen = main(2).get()
        val tab = screen.tab()
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 3 }
        fun row(i: Int) = list.getChildAt(i)
        // Rows are ordered by count, highest first: mail 3, news 2, chat 1.
        assertEquals(listOf("3", "2", "1"), (0..2).map { row(it).text(R.id.tvCount) })
        assertEquals("Mail", row(0).text(R.id.tvTitle))
        assertEquals("Applications: 3", tab.text(R.id.tvNotificationsTotalCount))
        // All six notifications start selected: 3 + 2 + 1.
        assertEquals("Selected: 6", tab.text(R.id.tvCount))

        val all = tab.findViewById<CheckBox>(R.id.cbAll)
        all.isChecked = true
        // Checking and unchecking all clears every row and disables Clear.
        all.isChecked = false
        assertEquals("Selected: 0", tab.text(R.id.tvCount))
        assertFalse(tab.findViewById<View>(R.id.btnClear).isEnabled)
        idle()
        row(1).findViewById<View>(R.id.cbDel).performClick()
        row(2).findViewById<View>(R.id.cbDel).performClick()
        // Rows 1 and 2 are news and chat: 2 + 1 gives 3.
        assertEquals("Selected: 3", tab.text(R.id.tvCount))
        assertTrue(tab.findViewById<View>(R.id.btnClear).isEnabled)

        tab.findViewById<View>(R.id.btnClear).performClick()
        waitFor { list.childCount == 1 && tab.text(R.id.tvNotificationsTotalCount) == "Applications: 1" }
        assertEquals("3", row(0).text(R.id.tvCount))
        // Only the mail group survives, both on screen and in the database.
        assertEquals(setOf("com.example.mail"), stored().map { it.packageName }.toSet())

        tab.findViewById<View>(R.id.ivSettings).performClick()
        assertEquals(ClearNotificationIgnoreActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun `without access the tab and its dialogs send the user to the listener settings, warn on return without it`() {
        access(false)
        val main = main(0)
        val screen = main.get()
        fun dialog(tag: String) = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        fun click(tag: String, id: Int) { dialog(tag)!!.requireView().findViewById<View>(id).performClick(); idle() }
        // Drains the for-result queue, reverses it and names each launch by its action, or by its
        // class when it has none.
        fun started() = generateSequence { shadowOf(screen).nextStartedActivityForResult }.toList().reversed()
            .map { it.intent.action ?: it.intent.component!!.className }
        // Pausing and resuming around the delivered result mimics coming back from the settings
        // screen.
        fun back() { main.pause(); shadowOf(screen).receiveResult(Intent(listenerSettings), Activity.RESULT_CANCELED, null); main.resume(); idle() }

        screen.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        idle()
        // Opening the tab without access shows LockNotificationDialog; closing it leaves the
        // enable panel in place of the content.
        click(LockNotificationDialog.TAG, R.id.ivClose)
        assertNull(dialog(LockNotificationDialog.TAG))
        val tab = screen.tab()
        assertEquals(View.VISIBLE to View.GONE, tab.findViewById<View>(R.id.llEnable).visibility to tab.findViewById<View>(R.id.llContent).visibility)

        tab.findViewById<View>(R.id.btnEnable).performClick()
        idle()
        click(LockNotificationDialog.TAG, R.id.btnBlock)
        assertTrue(settings.isClearNotifEnabled)
        // Block turns the feature on and launches the listener settings followed by the hint
        // popup.
        assertEquals(listOf(listenerSettings, PermissionHintPopupActivity::class.java.name), started())

        back()
        // Coming back without access shows the warning; its Enable dismisses it and launches the
        // same pair again.
        click(ClearNotificationWarningDialog.TAG, R.id.btnEnable)
        assertNull(dialog(ClearNotificationWarningDialog.TAG))
        assertEquals(listOf(listenerSettings, PermissionHintPopupActivity::class.java.name), started())

        access(true)
        // With access granted, returning shows no warning, swaps to the content panel and starts
        // NotificationLockService.
        back()
        assertNull(dialog(ClearNotificationWarningDialog.TAG))
        assertEquals(View.VISIBLE to View.GONE, tab.findViewById<View>(R.id.llContent).visibility to tab.findViewById<View>(R.id.llEnable).visibility)
        // Nothing was stored, so the list ends up showing its empty text.
        waitFor { tab.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertTrue(generateSequence { shadowOf(app()).nextStartedService }.any { it.component!!.className == NotificationLockService::class.java.name })

        val hint = open(PermissionHintPopupActivity::class.java, null).get()
        // The hint text must contain the app's name, and a tap anywhere on the root finishes the
        // popup.
        assertTrue(hint.window.decorView.text(R.id.tvHint).contains(hint.getString(R.string.app_name)))
        hint.findViewById<View>(R.id.root).performClick()
        assertTrue(hint.isFinishing)
    }
}
