/*
 * Tests the work enqueued for ACTION_PACKAGE_ADDED. Before each test, the WorkManager is replaced
 * with one bound to this test's application, the test packages are installed with installApps, and
 * MainService is started. added sends the broadcast and waits until the number of works for the
 * worker's tag reaches an expected count and all are finished. Finished works stay listed, so
 * within one test the count grows with each call. The first test follows the threat popup to the
 * details screen; the second walks through five cases that must start no activity.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.receivers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.data.model.AppInfo
import app.data.repository.AppSettings
import app.data.repository.PreferencesSettings
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details.ThreatDetailsActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.installApps
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.popup.ThreatPopupActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NewAppHandleWorkerTest : AppTestBase() {

    /**
     * The apps are on the phone, and MainService runs as MainActivity starts it. WorkManager keeps
     * its first instance for the JVM (with the first test's application), so each test gets one for
     * its own application, as a new process would.
     */
    @Before
    fun start() {
        val configuration = Configuration.Builder().build()
        // setDelegate replaces the instance that WorkManager.getInstance returns, so works
        // enqueued by the app's code land in this one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app(), configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        installApps(app())
        Robolectric.buildService(MainService::class.java, Intent(app(), MainService::class.java)).create().startCommand(0, 1)
    }

    /**
     * WorkManager tags each request with its worker's class name, so this lists every
     * NewAppHandleWorker run in this test.
     */
    private fun works() = WorkManager.getInstance(app()).getWorkInfosByTag(NewAppHandleWorker::class.java.name).get()

    /** Android's broadcast for a newly installed package; waits until the checks enqueued so far are done. */
    private fun added(pkg: String, checks: Int) {
        app().sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)))
        // waitFor repeats the check until it passes; the count is cumulative, so callers pass 1,
        // 2, 3 and so on.
        waitFor { works().let { all -> all.size == checks && all.all { it.state.isFinished } } }
    }

    @Test
    fun `a new app with dangerous permissions brings up the popup, whose action opens its details`() {
        added("com.example.spy", 1)
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(ThreatPopupActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)

        val popup = Robolectric.buildActivity(ThreatPopupActivity::class.java, intent).setup().get()
        // The text expects six dangerous permissions for the spy package as installApps sets it
        // up, matching the list size checked below.
        assertEquals("Spy has 6 dangerous permissions", popup.findViewById<TextView>(R.id.tvDesc).text.toString())
        popup.findViewById<View>(R.id.btnAction).performClick()
        assertTrue(popup.isFinishing)
        val details = shadowOf(popup).nextStartedActivity
        assertEquals(ThreatDetailsActivity::class.java.name, details.component!!.className)
        // The details screen receives a parcelled AppInfo carrying the package name and its
        // permissions.
        assertEquals("com.example.spy", details.getParcelableExtra<AppInfo>("app")!!.packageName)
        assertEquals(6, details.getParcelableExtra<AppInfo>("app")!!.permissions!!.size)

        // Close and background taps each finish a fresh popup without starting anything.
        for (id in listOf(R.id.ivClose, R.id.root)) {
            val again = Robolectric.buildActivity(ThreatPopupActivity::class.java, intent).setup().get()
            again.findViewById<View>(id).performClick()
            assertTrue(again.isFinishing)
            assertNull(shadowOf(again).nextStartedActivity)
        }
    }

    @Test
    fun `no popup with active defense off, for a trusted app, for one without dangerous permissions, with popups off, or in the foreground`() {
        // With active defense off, the broadcast enqueues no work; the next added expects a count
        // of 1, which confirms it.
        ServiceLocator.get<AppSettings>().isActiveDefense = false
        app().sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.spy", null)))
        idle()
        ServiceLocator.get<AppSettings>().isActiveDefense = true

        added("com.example.trusted", 1)
        added("com.example.notes", 2)
        val settings = PreferencesSettings(app()).prefs
        settings.edit().putBoolean("pref_popup_enabled", false).commit()
        // The work still runs, which makes the count 3, but with popups off nothing starts.
        added("com.example.spy", 3)
        settings.edit().putBoolean("pref_popup_enabled", true).commit()
        // A started activity puts the app in the foreground, so the fourth work starts no popup
        // either.
        Robolectric.buildActivity(Activity::class.java).setup()
        added("com.example.spy", 4)
        // Nothing was consumed earlier in this test, so an empty record shows that none of the
        // five cases started an activity.
        assertNull(shadowOf(app()).nextStartedActivity)
    }
}
