/*
 * Walks the first-launch flow from the splash screen through the start screen and its privacy page
 * to the final screen that offers a clean. Each screen is built from the intent the one before
 * started, read with started(). started() hands out each intent once, so a null from it proves
 * nothing was opened. The storage request is never shown; answer reads the request intent and
 * feeds back a result as the platform's permission screen would. Choreographer frames are paused
 * before each test, so the progress moves only as advance runs the clock.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy.PrivacyActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class InitialStartFlowTest : AppTestBase() {

    private val storage = "android.permission.WRITE_EXTERNAL_STORAGE"

    private fun started() = shadowOf(app()).nextStartedActivity

    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Answers the app's storage request as the system's permission screen does. */
    private fun answer(activity: Activity, result: Int) {
        // This read also consumes the request, so each call to answer needs a new request from the
        // screen.
        val request = started()
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(storage))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true) // animation frames wait for the clock

    @Test
    fun `the first launch asks for storage, counts to 100 percent and shows the junk size`() {
        Robolectric.buildActivity(SplashActivity::class.java,
            app().packageManager.getLaunchIntentForPackage(app().packageName)).setup()
        // The splash screen, opened with the launcher intent, starts the start screen on this
        // first launch.
        val start = Robolectric.buildActivity(InitialStartFlowActivity::class.java, started()).setup().get()
        start.findViewById<TextView>(R.id.tvPrivacy).performClick()
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, started()).setup().get()
        privacy.findViewById<Button>(R.id.btnClose).performClick()
        assertTrue(privacy.isFinishing)
        assertNull(started())

        start.findViewById<Button>(R.id.btnStart).performClick()
        // The progress stays hidden until the storage answer arrives, and it shows even after a
        // refusal.
        assertEquals(View.GONE, start.findViewById<View>(R.id.clProcess).visibility)
        answer(start, PERMISSION_DENIED)
        assertEquals(View.VISIBLE, start.findViewById<View>(R.id.clProcess).visibility)
        // Ten seconds of clock bring the count to 100; the next screen opens only after 1.5 s
        // more.
        advance(10_000)
        assertEquals("100", start.findViewById<TextView>(R.id.tvPercent).text.toString())
        assertNull(started())
        advance(1500)
        val intent = started()
        assertEquals(InitialStartFlowFinalActivity::class.java.name, intent.component!!.className)
        assertTrue(start.isFinishing)

        val final = Robolectric.buildActivity(InitialStartFlowFinalActivity::class.java, intent).setup().get()
        val size = final.findViewById<TextView>(R.id.tvSize).text.toString()
        // The size is one of 2.1 to 2.8: each n in 21..28 is written as n / 10, a dot and n % 10,
        // so 23 gives "2.3".
        assertTrue(size, size in (21..28).map { "${it / 10}.${it % 10}" })
    }

    @Test
    fun `clean asks for storage, a refusal offers grant or cancel, then the result, skip the main screen`() {
        val final = Robolectric.buildActivity(InitialStartFlowFinalActivity::class.java).setup().get()
        val size = final.findViewById<TextView>(R.id.tvSize).text.toString()
        final.findViewById<Button>(R.id.btnClean).performClick()
        // Each refusal shows the dialog. The negative button only closes it; no request follows,
        // so clean is tapped again to ask anew. The positive button asks again by itself, which is
        // why the answer after the loop finds a new request.
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            answer(final, PERMISSION_DENIED)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(final.getString(R.string.action_grant), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            dialog.getButton(button).performClick()
            advance(100)
            assertFalse(dialog.isShowing)
            assertFalse(final.isFinishing)
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                assertNull(started())
                final.findViewById<Button>(R.id.btnClean).performClick()
            }
        }
        answer(final, PERMISSION_GRANTED)
        val result = started()
        assertEquals(FinishActivity::class.java.name, result.component!!.className)
        assertEquals(14, result.getIntExtra("type", 0))
        // The status joins the size shown on the final screen and the junk-cleared text with one
        // space.
        assertEquals("$size ${final.getString(R.string.finish_junk_cleared)}", result.getStringExtra("status"))
        assertTrue(final.isFinishing)

        // With the permission already held, clean opens the result directly, with no request to
        // answer.
        shadowOf(app()).grantPermissions(storage)
        Robolectric.buildActivity(InitialStartFlowFinalActivity::class.java).setup().get()
            .findViewById<Button>(R.id.btnClean).performClick()
        assertEquals(FinishActivity::class.java.name, started().component!!.className)
        val skip = Robolectric.buildActivity(InitialStartFlowFinalActivity::class.java).setup().get()
        skip.findViewById<TextView>(R.id.tvSkip).performClick()
        // Skip goes to the main screen instead of the result and closes the final screen.
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertTrue(skip.isFinishing)
    }
}
