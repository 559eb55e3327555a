/*
 * Robolectric tests cover the splash screen's routing. The first launch goes to the first-run
 * flow, the next to the daily offer, and later launches to the main screen after a 3-second wait.
 * That wait stops when the splash is left or the privacy link is used. The main looper is driven
 * by hand through advance. next() reads started activities newest first and removes each one it
 * returns. Tests that want to go straight to the wait set launchCount and lastAppStartTime up
 * front.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.splash

import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import android.widget.TextView
import app.data.repository.AppSettings
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.dailyoffer.DailyOfferActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart.InitialStartFlowActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

class SplashActivityTest : AppTestBase() {

    private val settings get() = ServiceLocator.get<AppSettings>()

    /** Opens the manifest's launcher activity, as the phone's launcher does. */
    private fun start() = Robolectric.buildActivity(SplashActivity::class.java,
        app().packageManager.getLaunchIntentForPackage(app().packageName)).setup()

    private fun launch() = start().get()

    private fun next() = shadowOf(app()).nextStartedActivity?.component?.className

    /**
     * Runs every main-looper task that falls due within the given span, moving the clock forward
     * by it.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Before
    fun setClock() {
        // The framework's clock (DateUtils) follows the real one, which the app's own code reads;
        // animation frames wait for the clock instead of advancing it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun `launches open the first-run flow, then the daily offer as the day's first splash, then the main screen after 3 s`() {
        var splash = launch()
        assertEquals(InitialStartFlowActivity::class.java.name, next())
        assertTrue(splash.isFinishing)
        // Nothing else starts 4 s later, so a splash that routes elsewhere leaves no pending
        // switch to the main screen.
        advance(4000)
        assertNull(next())

        splash = launch()
        assertEquals(DailyOfferActivity::class.java.name, next())
        assertTrue(splash.isFinishing)
        advance(4000)
        assertNull(next())

        splash = launch()
        // At 2.9 s nothing has started; 200 ms more passes 3 s and MainActivity starts.
        advance(2900)
        assertNull(next())
        advance(200)
        assertEquals(MainActivity::class.java.name, next())
        assertTrue(splash.isFinishing)
        // Three launches leave the count at 3, so each launch adds one.
        assertEquals(3, settings.launchCount)
    }

    @Test
    fun `leaving the splash within 3 s stops the wait, and coming back starts it again`() {
        // A count of 1 and a start time of now put the splash straight into the 3-second wait, as
        // on the third launch of the first test.
        settings.launchCount = 1
        settings.lastAppStartTime = System.currentTimeMillis()
        val splash = start()
        advance(1000)
        // Stopping at 1 s cancels the wait, and 4 s more start nothing.
        splash.pause().stop()
        advance(4000)
        assertNull(next())

        // Coming back starts a full 3 s again, not the 2 s that were left.
        splash.restart().resume()
        advance(2900)
        assertNull(next())
        advance(200)
        assertEquals(MainActivity::class.java.name, next())
    }

    @Test
    fun `the privacy link cancels the wait and shows the policy, which goes on to the main screen`() {
        settings.launchCount = 1
        settings.lastAppStartTime = System.currentTimeMillis()
        val splash = launch()
        // The privacy link finishes the splash and starts PrivacyActivity, and the pending switch
        // to the main screen never fires.
        splash.findViewById<TextView>(R.id.tvPrivacy).performClick()
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.isFinishing)
        advance(4000)
        assertNull(next())

        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        assertEquals(privacy.getString(R.string.privacy_policy_text), privacy.findViewById<TextView>(R.id.tvPolicy).text.toString())
        // Close on the policy screen starts MainActivity and finishes itself.
        privacy.findViewById<Button>(R.id.btnClose).performClick()
        assertEquals(MainActivity::class.java.name, next())
        assertTrue(privacy.isFinishing)
    }
}
