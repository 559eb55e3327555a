/*
 * Robolectric tests cover the rewarded-video screen. With no ad, Show gives an error toast and
 * brings the button back. With ads that fill and reward, four watches grant premium, set RESULT_OK
 * and close the screen. MobileAds.fill and MobileAds.reward turn ad loading and the reward on.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.watchvideo

import android.app.Activity
import android.content.Intent
import android.os.*
import android.view.View
import android.widget.TextView
import app.data.repository.AppSettings
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class WatchVideoTest : AppTestBase() {
    @Before
    fun now() {
        // Sets the wall clock to one fixed instant before the screen exists, so time-based
        // settings start from the same point in every run.
        SystemClock.setCurrentTimeMillis(1_767_225_600_000)
    }

    @After
    fun noAds() {
        // Static switches, turned off after each test so the next one starts with no ad.
        MobileAds.fill = false
        MobileAds.reward = false
    }

    /**
     * Lazy, so the screen is built only on first use, after the clock is set and after a test has
     * set the ad switches.
     */
    private val screen by lazy { Robolectric.buildActivity(WatchVideoActivity::class.java, Intent(app(), WatchVideoActivity::class.java)).setup().get() }

    /**
     * Gives [progress bar visible, Show button visible]: true, false while loading and false, true
     * when idle.
     */
    private fun loading() = listOf(R.id.progressBar, R.id.btnShow).map { screen.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun `with no video to show, Show tells so and gives the button back`() {
        screen.findViewById<View>(R.id.btnShow).performClick()
        assertEquals(listOf(true, false), loading())
        idle()
        assertEquals(app().getString(R.string.watch_video_error), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, true), loading())
        // rewardCount stays 0 when no video was shown.
        assertEquals(0, screen.rewardCount)
    }

    @Test
    fun `four rewarded videos grant a day of premium and close the screen with OK`() {
        MobileAds.fill = true
        MobileAds.reward = true
        val settings = KoinContextHandler.get().get<AppSettings>()
        assertFalse(settings.isPremium)
        for (watched in 1..4) {
            screen.findViewById<View>(R.id.btnShow).performClick()
            idle()
            // The status text counts the watches, from 1 up to 4.
            assertEquals(app().getString(R.string.watch_video_progress, watched), screen.findViewById<TextView>(R.id.tvStatus).text.toString())
        }
        // The fourth reward sets RESULT_OK, turns premium on and shows the reward toast. The
        // screen finishes only after another 100 ms on the main looper.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(settings.isPremium)
        assertEquals(app().getString(R.string.watch_video_reward), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(screen.isFinishing)
    }
}
