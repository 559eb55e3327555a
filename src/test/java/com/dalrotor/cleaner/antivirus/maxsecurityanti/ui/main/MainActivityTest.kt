/*
 * Robolectric tests drive the main screen from its real entry intents and check the tab order,
 * which services start, the one-time dialogs, tab badges, the pinned shortcut, review requests and
 * the back-button exit promos. Every screen is built by main(), which runs the full
 * create-start-resume setup and then idles the main looper, so posted work has run before any
 * assertion. Expectations are read from the shadow application's lists of started activities and
 * services. Each read removes an entry, so the order of reads within a test matters. AppSettings
 * from the service locator and PhonemasterApp's static flags carry state between screens, and
 * resetProcessState clears the static part around every test.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Process
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.battery.BatteryFragment
import app.boost.BoostFragment
import app.clean.CleanFragment
import app.cpu.CpuFragment
import app.data.repository.AppSettings
import app.data.repository.Priority
import app.defense.coroutines.ThreatDialog
import app.defense.coroutines.ThreatFragment
import app.di.ServiceLocator
import app.exitdialog.ExitAppDialog
import app.lock.dialog.LockAppDialog
import app.lock.dialog.LockFragment
import app.lock.dialog.LockWarningDialog
import app.notification.ui.ClearNotificationFragment
import app.notification.ui.ClearNotificationWarningDialog
import app.notification.ui.LockNotificationDialog
import app.settings.SettingsFragment
import app.ui.main.MainPagerAdapter
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.PhonemasterApp
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.AppLockService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.NotificationLockService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank.BlankActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.exit.ExitActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock.LockCreateActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.popup.PermissionHintPopupActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.subscribe.SubscribeActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

class MainActivityTest : AppTestBase() {

    /**
     * A getter rather than a stored value, so every access asks the locator again and gets
     * whichever AppSettings instance it holds for the running test.
     */
    private val settings get() = ServiceLocator.get<AppSettings>()

    /** The main screen as the splash starts it, or as the intent given. */
    private fun main(intent: Intent = MainActivity.createIntent(app())) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /**
     * Removes the most recently started activity from the shadow's list and returns its class
     * name, or null when nothing was started. The return test reads the popup before the settings
     * screen opened just before it, which shows this newest-first order.
     */
    private fun started() = shadowOf(app()).nextStartedActivity?.component?.className

    /**
     * Null when no fragment has the tag, which is also how the tests see that a dialog was
     * dismissed and removed.
     */
    private fun MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun MainActivity.page(position: Int) {
        // The page switch is followed by idle() so the page's fragment resumes, and any dialog it
        // posts is added, before the caller looks for it.
        findViewById<ViewPager>(R.id.viewPager).currentItem = position
        idle()
    }

    /**
     * Reads the badge inside the tab's custom view. The !! operators make the check throw, rather
     * than return false, when the tab or its custom view is missing.
     */
    private fun MainActivity.badge(tab: Int) =
        findViewById<TabLayout>(R.id.tabs).getTabAt(tab)!!.customView!!.findViewById<View>(R.id.badge).visibility == View.VISIBLE

    /** Process-wide state: notification access (which AndroidX caches) is off, flags are cleared. */
    @Before @After
    fun resetProcessState() {
        // An empty list means no listener has notification access.
        Settings.Secure.putString(app().contentResolver, "enabled_notification_listeners", "")
        // Cleared so a listener started in one test is not counted as running in the next.
        NotificationLockService.isRunning = false
        // Static flags that the badges react to; each test starts with all three off.
        listOf(PhonemasterApp.isPremium, PhonemasterApp.isScanning, PhonemasterApp.isLoaded).forEach { it.value = false }
    }

    @Test
    fun `eight tabs in order, the tab the intent names, the main service and the premium button`() {
        // The clean tile of the app's notification, without storage access, opens the clean tab.
        Robolectric.buildActivity(BlankActivity::class.java, BlankActivity.createIntent(app(), 3)).setup()
        // The intent that BlankActivity started with index 3 is handed to main() unchanged, so the
        // main screen sees the tab choice exactly as the notification tile sends it.
        val activity = main(shadowOf(app()).nextStartedActivity).get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val titles = listOf(R.string.optimizer_boost, R.string.optimizer_antivirus, R.string.optimizer_notification, R.string.optimizer_clean,
            R.string.optimizer_cpu, R.string.optimizer_battery, R.string.optimizer_lock, R.string.optimizer_settings)
        // The text of each tab must match the resource strings in this order: boost, antivirus,
        // notification, clean, CPU, battery, lock, settings.
        assertEquals(titles.map(activity::getString), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf(BoostFragment::class, ThreatFragment::class, ClearNotificationFragment::class, CleanFragment::class,
            CpuFragment::class, BatteryFragment::class, LockFragment::class, SettingsFragment::class),
            (0 until 8).map { (pager.adapter as MainPagerAdapter).getItem(it)::class })
        // Page 3 is the clean tab, matching the 3 given to BlankActivity, and the next line checks
        // that its fragment is the resumed one.
        assertEquals(3, pager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is CleanFragment && it.isResumed })
        // Only MainService starts: the first read finds it and the second read finds the list
        // empty.
        assertEquals(MainService::class.java.name, shadowOf(app()).nextStartedService.component!!.className)
        assertNull(shadowOf(app()).nextStartedService)
        // With launchCount untouched no threat dialog appears; the dialog test below sets it to 2
        // to get one.
        assertNull(activity.dialog(ThreatDialog.TAG))

        activity.findViewById<Button>(R.id.btnPremium).performClick()
        val subscribe = shadowOf(app()).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        // getBooleanExtra defaults to true here, so the check passes only if the intent carries
        // "main" set explicitly to false.
        assertFalse(subscribe.getBooleanExtra("main", true))
    }

    @Test
    fun `the lock services start with the main screen once set up`() {
        // The lock key, both lock switches, usage-stats access and notification-listener access
        // are all set before the screen opens.
        settings.lockKey = "1235"
        settings.isLockEnabled = true
        settings.isClearNotifEnabled = true
        shadowOf(app().getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().packageName, AppOpsManager.MODE_ALLOWED)
        Settings.Secure.putString(app().contentResolver, "enabled_notification_listeners",
            ComponentName(app(), NotificationLockService::class.java).flattenToString())
        // Drains the started-service list until it returns null, so each call lists only the
        // services started since the previous call.
        fun services() = generateSequence { shadowOf(app()).nextStartedService?.component?.className }.toList()
        val activity = main().get()
        val lock = AppLockService::class.java.name
        // The first launch starts the app lock service, MainService and the notification lock
        // service, which then reports itself running.
        assertEquals(listOf(lock, MainService::class.java.name, NotificationLockService::class.java.name), services())
        assertTrue(NotificationLockService.isRunning)
        // Tab 2 is the notification tab. With listener access granted its badge stays hidden, the
        // opposite of the badge test, where access is off.
        assertFalse(activity.badge(2))
        // A second main screen starts the app lock and main services again but not the
        // notification lock service, whose isRunning flag is still true.
        main()
        assertEquals(listOf(lock, MainService::class.java.name), services())
    }

    @Test
    fun `the threat, lock app and notification dialogs each show once`() {
        // launchCount 2 is the value at which the threat dialog shows; launchCount 3, at the end
        // of this test, shows none.
        settings.launchCount = 2
        val activity = main().get()
        // Scan in the threat dialog closes it, starts DetectThreatActivity and moves the pager to
        // page 1, the antivirus tab.
        activity.dialog(ThreatDialog.TAG)!!.requireDialog().findViewById<View>(R.id.btnScan).performClick()
        idle()
        assertNull(activity.dialog(ThreatDialog.TAG))
        assertEquals(DetectThreatActivity::class.java.name, started())
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // Page 6 (lock) and page 2 (notification) each show their dialog on the first visit. After
        // it is dismissed, leaving for page 0 and coming back must not bring it back. The tag
        // doubles as the assertion message, naming the dialog that failed.
        for ((page, tag) in listOf(6 to LockAppDialog.TAG, 2 to LockNotificationDialog.TAG)) {
            activity.page(page)
            activity.dialog(tag)!!.dismiss()
            activity.page(0)
            activity.page(page)
            assertNull(tag, activity.dialog(tag))
        }
        settings.launchCount = 3
        assertNull(main().get().dialog(ThreatDialog.TAG))
    }

    @Test
    fun `dialogs due while the screen was away show on return`() {
        // Marks the lock app dialog as already shown, while usage stats stay at MODE_DEFAULT so
        // that access is not granted.
        settings.setDialogLockAppShown(true)
        shadowOf(app().getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().packageName, AppOpsManager.MODE_DEFAULT)
        val controller = main()
        val activity = controller.get()
        activity.page(2)
        // Block in the notification dialog opens the listener settings screen and then the hint
        // popup above it.
        activity.dialog(LockNotificationDialog.TAG)!!.requireDialog().findViewById<View>(R.id.btnBlock).performClick()
        idle()
        assertEquals(PermissionHintPopupActivity::class.java.name, started()) // over the settings opened just before
        val settingsScreen = shadowOf(app()).nextStartedActivity
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settingsScreen.action)
        // The canceled result from settings arrives while the screen is paused, and the warning
        // dialog must wait until resume before it appears.
        controller.pause()
        shadowOf(activity).receiveResult(settingsScreen, Activity.RESULT_CANCELED, null)
        assertNull(activity.dialog(ClearNotificationWarningDialog.TAG))
        controller.resume()
        idle()
        activity.dialog(ClearNotificationWarningDialog.TAG)!!.dismiss()

        // The same deferral holds on the lock tab: Block opens LockCreateActivity, its OK result
        // lands while the screen is paused, and LockWarningDialog shows only after resume.
        activity.page(6)
        activity.supportFragmentManager.fragments.filterIsInstance<LockFragment>().single()
            .requireView().findViewById<View>(R.id.btnBlock).performClick()
        val create = shadowOf(app()).nextStartedActivity
        assertEquals(LockCreateActivity::class.java.name, create.component!!.className)
        controller.pause()
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, null)
        controller.resume()
        idle()
        assertNotNull(activity.dialog(LockWarningDialog.TAG))
    }

    @Test
    fun `the clean shortcut is pinned once and a review is asked from the third launch, which no store answers`() {
        // Counts the Play Core log lines that mention requestInAppReview. With no store to reply,
        // these lines are the only sign that a review was asked for.
        fun reviewRequests() = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }
        // At launchCount 2 the clean shortcut is pinned and marked created, no review is asked for
        // and no activity starts.
        settings.launchCount = 2
        main()
        val pinned = app().getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("clean", pinned.id)
        assertEquals(CleanActivity::class.java.name, pinned.intent!!.component!!.className)
        assertTrue(settings.isCleanShortcutCreated)
        assertEquals(0, reviewRequests())
        assertNull(started())

        // At launchCount 3 one review request is logged. Since no store answers, no activity
        // starts and isNativeDialogShown stays false.
        settings.launchCount = 3
        main()
        assertEquals(1, reviewRequests())
        assertNull(started())
        assertFalse(settings.isNativeDialogShown)
    }

    @Test
    fun `tab badges follow notification access, the battery event and the feature flags`() {
        val activity = main().get()
        // resetProcessState left listener access off, so the notification tab's badge shows.
        assertTrue(activity.badge(2))
        // Priority.LOW on the event bus shows the badge of the battery tab (5), and NORMAL hides
        // it again.
        PhonemasterApp.eventBus.value = Priority.LOW
        assertTrue(activity.badge(5))
        PhonemasterApp.eventBus.value = Priority.NORMAL
        assertFalse(activity.badge(5))
        // Each flag lights one tab: premium lights the boost tab 0, scanning the CPU tab 4 and
        // loaded the clean tab 3. Each badge is checked off before its flag is set.
        for ((flag, tab) in listOf(PhonemasterApp.isPremium to 0, PhonemasterApp.isScanning to 4, PhonemasterApp.isLoaded to 3)) {
            assertFalse(activity.badge(tab))
            flag.value = true
            assertTrue(activity.badge(tab))
        }
    }

    @Test
    fun `back shows the exit promos in turn, stay runs the promo, exit ends the app`() {
        val activity = main().get()
        // Sends only the key-down of back, then casts the shown dialog to ExitAppDialog, so a
        // missing dialog fails with a cast error.
        fun back(): ExitAppDialog {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            idle()
            return activity.dialog(ExitAppDialog.TAG) as ExitAppDialog
        }
        // Each promo gives the Stay button's text, the activity Stay opens and its TYPE extra, in
        // the order that successive back presses show them.
        val promos = listOf(
            Triple(R.string.dialog_exit_battery_action, AppActivity::class, 5),
            Triple(R.string.dialog_exit_boost_action, BoostActivity::class, 0),
            Triple(R.string.dialog_exit_clean_action, CleanActivity::class, 0),
            Triple(R.string.dialog_exit_cpu_action, AppActivity::class, 4))
        for ((index, promo) in promos.withIndex()) {
            val view = back().requireView()
            assertTrue(view.findViewById<TextView>(R.id.tvDesc).text.contains(Regex("\\d")))
            val stay = view.findViewById<TextView>(R.id.btnStay)
            assertEquals(activity.getString(promo.first), stay.text.toString())
            // After the show at index i the saved promo type is (i + 1) % 4: 1, 2, 3, then 0 after
            // the fourth show, which wraps the cycle.
            assertEquals((index + 1) % 4, settings.lastShownExitPromoType)
            stay.performClick()
            idle()
            assertNull(activity.dialog(ExitAppDialog.TAG))
            val option = shadowOf(app()).nextStartedActivity
            assertEquals(promo.second.java.name, option.component!!.className)
            // getIntExtra defaults to 0, so the boost and clean promos pass whether they send TYPE
            // 0 or no TYPE at all.
            assertEquals(promo.third, option.getIntExtra("TYPE", 0))
        }
        // Exit starts ExitActivity and finishes the main screen. ExitActivity is itself finishing
        // as soon as its setup completes.
        back().requireView().findViewById<View>(R.id.btnExit).performClick()
        val exit = shadowOf(app()).nextStartedActivity
        assertEquals(ExitActivity::class.java.name, exit.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(Robolectric.buildActivity(ExitActivity::class.java, exit).setup().get().isFinishing)
    }
}
