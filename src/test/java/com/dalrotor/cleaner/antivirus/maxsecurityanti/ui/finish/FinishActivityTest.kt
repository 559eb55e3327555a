package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish

import android.os.*
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.AppSettings
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Checks the result screen that other features open through FinishActivity.createIntent with a
 * status text and a type number. open builds it from that intent and runs 100 ms of main-looper
 * time; rows reads the action button of each recommended row, and leaves clicks a view and reports
 * whether the screen finished without starting anything. The type selects the title, icon and
 * image and which of three PhonemasterApp flags is cleared. MobileAds.fill and the stored premium
 * time decide whether ads appear, and fill is turned off after each test so the next one starts
 * with no ad.
 */
class FinishActivityTest : AppTestBase() {
    @Before
    fun now() {
        // Each test starts at the same wall-clock instant, so the results don't depend on when the
        // tests run.
        SystemClock.setCurrentTimeMillis(1_767_225_600_000)
    }

    @After
    fun noFill() {
        MobileAds.fill = false
    }

    private fun open(type: Int, status: String = "") = Robolectric.buildActivity(FinishActivity::class.java, FinishActivity.createIntent(app(), status, type))
        .setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun FinishActivity.rows() = findViewById<RecyclerView>(R.id.rvActions).let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.btnAction) } }

    private fun FinishActivity.resultShown() = findViewById<View>(R.id.rlProgress).visibility == View.GONE &&
        listOf(R.id.llFinish, R.id.btnComplete, R.id.ivImage, R.id.rvActions).all { findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * nextStartedActivity hands out each started intent once, so null here means the click closed
     * the screen without opening another.
     */
    private fun FinishActivity.leaves(id: Int) = findViewById<View>(id).performClick().let { isFinishing && shadowOf(this).nextStartedActivity == null }

    @Test
    fun `with no ad the result shows with five recommended actions, and Done leaves`() {
        val screen = open(0, "500.0 MB of memory freed")
        assertTrue(screen.resultShown())
        assertEquals(listOf("Phone boosted", "500.0 MB of memory freed"), listOf(R.id.tvTitle, R.id.tvStatus).map { screen.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("Boost", "Scan", "Clean", "Optimize battery", "Cool down"), screen.rows().map { it.text.toString() })
        assertNull(screen.nativeAd)
        assertTrue(screen.leaves(R.id.btnComplete))
    }

    @Test
    fun `each recommended action opens its screen and leaves, and close leaves`() {
        val targets = listOf(BoostActivity::class.java to -1, DetectThreatActivity::class.java to -1, CleanActivity::class.java to -1,
            AppActivity::class.java to 5, AppActivity::class.java to 4)
        // Rows follow the order the first test checks: Boost, Scan, Clean, Optimize battery, Cool
        // down. -1 is the getIntExtra default, so it means no TYPE extra was sent. A fresh screen
        // is opened each round because every tap finishes it.
        for ((row, target) in targets.withIndex()) {
            val screen = open(5)
            screen.rows()[row].performClick()
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(target.first.name to target.second, started.component!!.className to started.getIntExtra("TYPE", -1))
            assertTrue(screen.isFinishing)
        }
        assertTrue(open(5).leaves(R.id.ivClose))
    }

    @Test
    fun `title, icon and image follow the type, boost, clean and cpu clear their badges`() {
        // All three flags are set before each type, and expected[3] is the index of the one that
        // type must clear, -1 for none. For type 4, with index 2, the flags must read true, true,
        // false.
        val badges = listOf(PhonemasterApp.isPremium, PhonemasterApp.isLoaded, PhonemasterApp.isScanning)
        val safe = listOf(R.string.finish_safety, R.drawable.antivirus, R.drawable.ic_result_safe, -1)
        val cleaned = listOf(R.string.finish_garbage_cleaned, R.drawable.clean, R.drawable.logo120)
        // cleaned + 1 and cleaned + -1 append the flag index, so types 3 and 14 show the same
        // title and images but only 3 clears PhonemasterApp.isLoaded. Types 1 and 12 share the
        // safe list and clear no flag.
        for ((type, expected) in mapOf(0 to listOf(R.string.finish_optimize, R.drawable.boost, R.drawable.ic_result_optimized, 0), 1 to safe, 12 to safe,
                2 to listOf(R.string.finish_lock, R.drawable.tab_notification_inactive, R.drawable.ic_result_notification_cleaned, -1),
                3 to cleaned + 1, 14 to cleaned + -1, 4 to listOf(R.string.finish_cpu_accelerated, R.drawable.cpu, R.drawable.ic_result_cpu_accelerated, 2),
                5 to listOf(R.string.finish_battery_increased, R.drawable.battery, R.drawable.ic_result_battery_increased, -1))) {
            badges.forEach { it.value = true }
            val screen = open(type)
            assertEquals("type $type", listOf(app().getString(expected[0]), expected[1], expected[2]) + badges.indices.map { it != expected[3] },
                listOf(screen.findViewById<TextView>(R.id.tvTitle).text.toString()) +
                    listOf(R.id.ivIcon, R.id.ivImage).map { shadowOf(screen.findViewById<ImageView>(it).drawable).createdFromResId } + badges.map { it.value })
        }
        // The flags are global and outlive the test, so they are put back to false.
        badges.forEach { it.value = false }
    }

    @Test
    fun `ad-free users get no ads, others see the result after the interstitial`() {
        MobileAds.fill = true
        val withAds = open(3)
        // With fill on, the native ad is loaded, and the result is already on screen after the 100
        // ms that open runs.
        assertNotNull(withAds.nativeAd)
        assertTrue(withAds.resultShown())

        // Storing the current time as the premium time makes this user ad-free; the elvis checks
        // that neither the native nor the interstitial ad is set.
        KoinContextHandler.get().get<AppSettings>().setPremiumTimePerVideo(System.currentTimeMillis())
        val adFree = open(3)
        assertNull(adFree.nativeAd ?: adFree.interstitialAd)
        assertTrue(adFree.resultShown())
    }
}
