/*
 * Drives the app-lock tab of MainActivity (extra "type" 6) and the promo dialog that appears on
 * it. Apps are installed into the shadow PackageManager, and locked packages are written to
 * AppSettings before the tab loads. lockTab then polls until the loading overlay is gone. The
 * enable test steps through three states in order: no lock key, usage access denied, and usage
 * access allowed. Each screen built by open is recorded so closeScreens can shut it after every
 * test.
 */
package app.lock.dialog

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.repository.AppSettings
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.AppLockService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock.LockCreateActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class LockFragmentTest : AppTestBase() {

    private val settings get() = ServiceLocator.get<AppSettings>()

    /**
     * Registers a package with a fixed label, which the rows show as their name.
     */
    private fun install(pkg: String, label: String) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    }

    /**
     * Set by lockTab, and read by the enable test for its started-activity checks and dialogs.
     */
    private lateinit var main: MainActivity
    private val opened = ArrayList<ActivityController<*>>()

    private fun open(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()

    /** Screens left open would keep the next test's process in the foreground. */
    @After
    fun closeScreens() {
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The lock tab's view, once the installed apps are listed. */
    private fun lockTab(): View {
        main = open(Intent(app(), MainActivity::class.java).putExtra("type", 6))
        val tab = main.supportFragmentManager.fragments.first { it is LockFragment }.requireView()
        // The app list loads off the main thread; this polls the loading overlay for up to 10 s
        // and returns even if it never hides. The final 100 ms idle lets the RecyclerView lay out
        // its rows.
        val deadline = System.currentTimeMillis() + 10000
        while (tab.findViewById<View>(R.id.flLoading).visibility != View.GONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return tab
    }

    /**
     * nextStartedService consumes the queue, so each call returns only the services started since
     * the previous call.
     */
    private fun startedServices() = generateSequence { shadowOf(app()).nextStartedService?.component?.className }.toList()

    private fun rows(tab: View): Map<String, CheckBox> {
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // Only attached children are read, and associate keeps their order, so the last key is the
        // bottom row.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.tvName).text.toString() to it.findViewById<CheckBox>(R.id.cbDel) }
    }

    @Test
    fun `the lock tab lists locked apps checked and last, forgets uninstalled ones, and a toggle saves and tells the service`() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        // One locked package is not installed and one is; both are stored in insertion order.
        settings.lockedApps = linkedSetOf("com.example.gone", "com.example.alpha")
        val tab = lockTab()

        val rows = rows(tab)
        assertEquals("Alpha", rows.keys.last())
        assertTrue(rows.getValue("Alpha").isChecked)
        assertFalse(rows.getValue("Beta").isChecked)
        // The uninstalled package has been dropped from the saved set once the list loads.
        assertEquals(setOf("com.example.alpha"), settings.lockedApps)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.btnBlock).visibility)

        rows.getValue("Beta").performClick()
        rows.getValue("Alpha").performClick()
        assertEquals(setOf("com.example.beta"), settings.lockedApps)
        // Each toggle must broadcast PREF_CHANGE, so two clicks give exactly two broadcasts.
        assertEquals(2, shadowOf(app()).broadcastIntents.count { it.action == "PREF_CHANGE" })
    }

    @Test
    fun `enable asks for a pattern, then for usage access, then starts the lock service`() {
        val enable = lockTab().findViewById<Button>(R.id.btnBlock)
        val started = shadowOf(main)

        // No lock key is set yet, so enabling opens LockCreateActivity for result with type 1 and
        // request code 1003.
        enable.performClick()
        assertTrue(settings.isLockEnabled)
        val create = started.nextStartedActivityForResult
        assertEquals(LockCreateActivity::class.java.name, create.intent.component!!.className)
        assertEquals(1, create.intent.getIntExtra("type", 0))
        assertEquals(1003, create.requestCode)

        settings.lockKey = "0125"
        val appOps = app().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // With a key now set, usage access is denied, so the next click shows the warning dialog
        // instead of starting the service.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().packageName, AppOpsManager.MODE_IGNORED)
        enable.performClick()
        idle()
        val warning = main.supportFragmentManager.findFragmentByTag(LockWarningDialog.TAG) as LockWarningDialog
        warning.requireView().findViewById<View>(R.id.btnEnable).performClick()
        idle()
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", started.nextStartedActivity.action)
        assertNull(main.supportFragmentManager.findFragmentByTag(LockWarningDialog.TAG))
        // Draining the service queue here also means the check at 427 sees only what the third
        // click started.
        assertFalse(AppLockService::class.java.name in startedServices())

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().packageName, AppOpsManager.MODE_ALLOWED)
        enable.performClick()
        // Once usage access is allowed, the same click starts AppLockService and nothing else.
        assertEquals(listOf(AppLockService::class.java.name), startedServices())
    }

    @Test
    fun `the lock promo shows once on the lock tab, plays its video in a loop, and Block goes to the tab`() {
        // No extra "type" is given; the pager is moved to the lock page by hand.
        val main = open(Intent(app(), MainActivity::class.java))
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = 6
        idle()
        val promo = main.supportFragmentManager.findFragmentByTag(LockAppDialog.TAG) as LockAppDialog
        assertTrue(settings.isDialogLockAppShown)
        val video = shadowOf(promo.requireView().findViewById<VideoView>(R.id.videoView))
        assertTrue(video.videoURIString.endsWith("/raw/block_app"))
        // Firing completion must restart playback, which is how the video loops.
        video.onCompletionListener.onCompletion(null)
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, video.currentVideoState)

        // Moving away first lets the Block button's return to page 6 be observed.
        pager.currentItem = 0
        promo.requireView().findViewById<Button>(R.id.btnBlock).performClick()
        idle()
        assertEquals(6, pager.currentItem)
        assertNull(main.supportFragmentManager.findFragmentByTag(LockAppDialog.TAG))
        // Revisiting the page must not show the promo again, because it was already recorded as
        // shown.
        pager.currentItem = 0
        pager.currentItem = 6
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag(LockAppDialog.TAG))
    }
}
