/*
 * Checks the pattern lock: creating a pattern on LockCreateActivity, unlocking an app on
 * LockActivity, and the lock settings reached from the main screen. draw turns dot numbers into
 * touch events on PatternLockView. The saved pattern is read back from AppSettings.lockKey, which
 * for dots 0, 1, 2, 5 holds "0125". An unlock shows up as a broadcast with action UNLOCK_ACTION
 * carrying the package in LOCK_SERVICE_LASTAPP. Screens go through open so closeScreens can close
 * each one after the test, and the pass calls between draws give the screens the main-looper time
 * the tests rely on before the next pattern counts.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import app.data.repository.AppSettings
import app.di.ServiceLocator
import com.andrognito.patternlockview.PatternLockView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class LockScreensTest : AppTestBase() {

    /**
     * Looked up through ServiceLocator on each access rather than once when the test object is
     * built.
     */
    private val settings get() = ServiceLocator.get<AppSettings>()

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Draws over the 3x3 grid through the dots given (0..8, row by row). */
    private fun draw(screen: Activity, vararg dots: Int) {
        val view = screen.findViewById<PatternLockView>(R.id.patternLockView)
        // The view must be laid out; with a zero width every touch would land at the top-left
        // corner.
        val cell = view.width / 3f
        fun touch(action: Int, dot: Int) {
            // Each touch lands on the centre of its cell: dot 5 is column 5 % 3 = 2 and row 5 / 3
            // = 1, so x is 2.5 cells and y is 1.5 cells.
            val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, (dot % 3 + 0.5f) * cell, (dot / 3 + 0.5f) * cell, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, dots[0])
        // A one-dot pattern sends only the down and the up, both on the same dot.
        dots.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, dots.last())
    }

    private val opened = ArrayList<ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** Screens left open would keep the next test's process in the foreground. */
    @After
    fun closeScreens() {
        opened.forEach { it.close() }
        // A second of main-looper time lets the closing steps run before the next test starts.
        pass(1000)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun create(type: Int) = open(LockCreateActivity::class.java, Intent(app(), LockCreateActivity::class.java).putExtra("type", type))

    private fun lockScreen(): LockActivity {
        val info = ApplicationInfo().apply { packageName = "com.example.mail"; nonLocalizedLabel = "Mail" }
        shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        // The lock screen takes the locked package from the package extra and shows that app's
        // label, so a labelled package is installed first.
        val intent = Intent(app(), LockActivity::class.java).putExtra("package", "com.example.mail")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return open(LockActivity::class.java, intent)
    }

    private fun unlocks() = shadowOf(app()).broadcastIntents.filter { it.action == "UNLOCK_ACTION" }.map { it.getStringExtra("LOCK_SERVICE_LASTAPP") }

    @Test
    fun `a pattern drawn and repeated is saved with RESULT_OK and later unlocks the locked app`() {
        val create = create(1)
        // The grid must have a size, or draw cannot place its touches on the dots.
        assertTrue(create.findViewById<View>(R.id.patternLockView).width > 0)
        draw(create, 0, 1, 2, 5)
        assertEquals(create.getString(R.string.lock_create_confirm), text(create, R.id.tvTitle))
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.tvReset).visibility)
        pass(400)
        draw(create, 0, 1, 2, 5)
        assertEquals(create.getString(R.string.lock_create_finish), text(create, R.id.tvTitle))
        // The key is the dot numbers in drawing order, joined into one string.
        assertEquals("0125", settings.lockKey)
        pass(400)
        assertTrue(create.isFinishing)
        // Type 1 ends with RESULT_OK; the reset with type 3 in the last test also saves, but ends
        // with RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        val lock = lockScreen()
        assertEquals("Mail", text(lock, R.id.tvTitle))
        draw(lock, 0, 1, 2, 5)
        assertEquals(listOf("com.example.mail"), unlocks())
        // The unlock is broadcast at once, while the screen closes only after 500 ms.
        assertFalse(lock.isFinishing)
        pass(500)
        assertTrue(lock.isFinishing)
    }

    @Test
    fun `a wrong pattern neither unlocks nor is saved, and back leaves the lock screen for home`() {
        settings.lockKey = "0125"
        val lock = lockScreen()
        draw(lock, 0, 3, 6, 7)
        assertEquals(emptyList<String>(), unlocks())
        // The right pattern drawn straight after a wrong one is still ignored; it unlocks only
        // once 400 ms have passed.
        draw(lock, 0, 1, 2, 5)
        assertEquals(emptyList<String>(), unlocks())
        pass(400)
        draw(lock, 0, 1, 2, 5)
        assertEquals(listOf("com.example.mail"), unlocks())
        lock.onBackPressed()
        val home = shadowOf(lock).nextStartedActivity
        // Back sends the user to the home screen rather than to the locked app.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(lock.isFinishing)

        val create = create(1)
        draw(create, 0, 1, 2, 5)
        pass(400)
        // A second pattern that differs from the first shows the wrong text and saves nothing.
        draw(create, 0, 1, 2, 4)
        assertEquals(create.getString(R.string.lock_create_wrong), text(create, R.id.tvDesc))
        pass(400)
        // A two-dot pattern leaves the wrong text in place.
        draw(create, 4, 8)
        pass(400)
        assertEquals(create.getString(R.string.lock_create_wrong), text(create, R.id.tvDesc))
        // After the mismatch, this pattern counts as a new first one, so the screen asks for
        // confirmation again.
        draw(create, 0, 1, 2, 4)
        pass(400)
        assertEquals(create.getString(R.string.lock_create_confirm), text(create, R.id.tvTitle))
        draw(create, 6, 7, 8, 5)
        pass(400)
        // Reset after another mismatch brings back the start text; a three-dot pattern then leaves
        // the title at the key prompt.
        create.findViewById<View>(R.id.tvReset).performClick()
        assertEquals(create.getString(R.string.lock_create_desc), text(create, R.id.tvDesc))
        draw(create, 6, 7, 8)
        pass(400)
        assertEquals(create.getString(R.string.lock_create_key), text(create, R.id.tvTitle))
        // Nothing drawn in this part replaced the key set at the start of the test, and the screen
        // stays open.
        assertEquals("0125", settings.lockKey)
        assertFalse(create.isFinishing)
    }

    @Test
    fun `lock settings from the settings tab reset the pattern and tell the service of lock-after-close`() {
        // Type 7 opens the main screen on the settings tab, where the lock entry is.
        val main = open(MainActivity::class.java, Intent(app(), MainActivity::class.java).putExtra("type", 7))
        main.findViewById<View>(R.id.llLockApp).performClick()
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(LockPreferenceActivity::class.java.name, intent.component!!.className)
        val screen = open(LockPreferenceActivity::class.java, intent)
        // Lets the preference fragment bind its list, so rows can be found by title.
        pass(100)
        val prefs = screen.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        // Only rows attached to the list at the time are searched, so the titles looked for must
        // be on screen.
        fun row(title: String) = (0 until prefs.listView.childCount).map { prefs.listView.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title).text == title }

        row(screen.getString(R.string.pref_reset_pass_title)).performClick()
        val reset = shadowOf(screen).nextStartedActivity
        assertEquals(LockCreateActivity::class.java.name, reset.component!!.className)
        assertEquals(3, reset.getIntExtra("type", 0))
        val create = open(LockCreateActivity::class.java, reset)
        draw(create, 2, 4, 6, 7)
        pass(400)
        draw(create, 2, 4, 6, 7)
        pass(400)
        assertEquals("2467", settings.lockKey)
        assertTrue(create.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(create).resultCode)

        // Lock-after-close starts out on.
        assertTrue(settings.isLockAfterCloseApp)
        val lockAgain = row(screen.getString(R.string.pref_lock_after_close_title))
        lockAgain.performClick()
        // Choosing item 1 of the spinner turns the setting off, and exactly one PREF_CHANGE
        // broadcast tells the service.
        lockAgain.findViewById<Spinner>(androidx.preference.R.id.spinner).setSelection(1)
        pass(100)
        assertFalse(settings.isLockAfterCloseApp)
        assertEquals(1, shadowOf(app()).broadcastIntents.count { it.action == "PREF_CHANGE" })
    }
}
