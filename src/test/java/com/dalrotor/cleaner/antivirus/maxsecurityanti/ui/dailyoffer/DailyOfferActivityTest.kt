/*
 * Tests the daily offer shown on a new day's launch. The test sets a launch count of 1 and a last
 * start one day back, then opens the launcher intent through SplashActivity. The splash screen
 * routes to DailyOfferActivity, and offer opens that same intent three times. Which offer shows is
 * decided by the stored lastShownStartPromoType, not by the intent, so the screens alternate
 * between battery and defense. The action button opens the offer's feature and records its type,
 * and skip goes to the main screen.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.dailyoffer

import android.content.Intent
import android.text.format.DateUtils
import android.widget.Button
import android.widget.TextView
import app.data.repository.AppSettings
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DailyOfferActivityTest : AppTestBase() {

    private fun started(): Intent = shadowOf(app()).nextStartedActivity

    @Test
    fun `a new day's launch alternates the battery and defense offers, whose buttons open their feature or skip`() {
        val settings = ServiceLocator.get<AppSettings>()
        settings.launchCount = 1
        // A last start exactly one day back counts as a new day, so the splash screen routes to
        // the offer.
        settings.lastAppStartTime = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS
        Robolectric.buildActivity(SplashActivity::class.java,
            app().packageManager.getLaunchIntentForPackage(app().packageName)).setup()
        val intent = started()
        assertEquals(DailyOfferActivity::class.java.name, intent.component!!.className)

        fun offer(title: Int, action: Int, button: Int) {
            // Each call reuses the splash screen's intent, so only the stored settings can change
            // which offer shows.
            val screen = Robolectric.buildActivity(DailyOfferActivity::class.java, intent).setup().get()
            assertEquals(screen.getString(title), screen.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals(screen.getString(action), screen.findViewById<Button>(R.id.btnAction).text.toString())
            screen.findViewById<TextView>(button).performClick()
            assertTrue(screen.isFinishing)
        }
        offer(R.string.daily_offer_battery_title, R.string.battery_optimize, R.id.btnAction)
        val next = started()
        assertEquals(AppActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("TYPE", 0))
        // The battery action opens AppActivity with TYPE 5 and flag_start set, and records promo
        // type 1.
        assertTrue(next.getBooleanExtra("flag_start", false))
        assertEquals(1, settings.lastShownStartPromoType)

        offer(R.string.daily_offer_defense_title, R.string.antivirus_scan, R.id.btnAction)
        assertEquals(DetectThreatActivity::class.java.name, started().component!!.className)
        // The defense action opens the threat scan and records promo type 0, so the next launch
        // shows the battery offer again.
        assertEquals(0, settings.lastShownStartPromoType)

        offer(R.string.daily_offer_battery_title, R.string.battery_optimize, R.id.tvSkip)
        // Skipping the battery offer goes to MainActivity instead of AppActivity.
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }
}
