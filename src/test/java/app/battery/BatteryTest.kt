/*
 * Robolectric tests of MainActivity's battery tab. A sticky ACTION_BATTERY_CHANGED broadcast sets
 * the level. The tests then read back the percent, the time estimates, each gauge segment's tint
 * and the text colors, and check that Optimize opens AppActivity with TYPE 5.
 */
package app.battery

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.*
import app.battery.BatteryFragment.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField

class BatteryTest : AppTestBase() {
    /**
     * Extra type 5 selects the battery tab; lazy, so the activity is built on first use within
     * each test.
     */
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", 5)).setup().get() }
    private val tab: View get() = main.supportFragmentManager.fragments.single { it is BatteryFragment }.requireView()

    private fun level(level: Int) {
        // Touching main forces the lazy, so the activity and its receiver exist before the
        // broadcast is sent.
        main.window
        // Sticky, so a receiver registered later still gets the last level; idle() runs the main
        // looper to deliver it.
        app().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level))
        idle()
    }

    private fun text(id: Int) = tab.findViewById<TextView>(id).text.toString()

    /**
     * ImageView has no getter for a drawable's tint, so it is read by reflection from the
     * drawable's gradient state.
     */
    private fun segments() = listOf(R.id.batterySegmentZero, R.id.batterySegmentOne, R.id.batterySegmentTwo, R.id.batterySegmentTop)
        .map { getField<ColorStateList>(getField<Any>(tab.findViewById<ImageView>(it).drawable, "mGradientState"), "mTint").defaultColor }

    @Test
    fun `the battery tab shows level, estimates and gauge from the broadcast, Optimize opens the list`() {
        level(50)
        // The total estimate is 12 minutes per percent: 50 gives 600 minutes, shown as 10h 0min.
        assertEquals(listOf("50", "10h 0min", "2h 18min", "2h 24min", "3h 12min"),
            listOf(R.id.tvPercent, R.id.tvTime, R.id.tvCallDuration, R.id.tvVideoDuration, R.id.tvWifiDuration).map(::text))
        // At 50 the first two of four segments are green.
        assertEquals(listOf(COLOR_GREEN, COLOR_GREEN, COLOR_WHITE, COLOR_WHITE), segments())

        tab.findViewById<TextView>(R.id.btnOptimize).performClick()
        val started = shadowOf(main).nextStartedActivity
        // Comparing pairs checks the started class and its TYPE extra in one assertion.
        assertEquals(AppActivity::class.java.name to 5, started.component!!.className to started.getIntExtra("TYPE", -1))
    }

    @Test
    fun `estimates and gauge segments follow the level`() {
        level(7)
        // 7 × 12 = 84 minutes, shown as 1h 24min; hours are not zero-padded, as in 0h 18min.
        assertEquals(listOf("1h 24min", "0h 18min", "0h 18min", "0h 24min"),
            listOf(R.id.tvTime, R.id.tvCallDuration, R.id.tvVideoDuration, R.id.tvWifiDuration).map(::text))
        val g = COLOR_GREEN; val w = COLOR_WHITE; val low = listOf(COLOR_RED, w, w, w)
        // Boundary levels: up to 25 only the first segment is colored, red; 26 lights two green,
        // 51 three, 76 all four.
        for ((level, colors) in listOf(0 to low, 25 to low, 26 to listOf(g, g, w, w),
                51 to listOf(g, g, g, w), 75 to listOf(g, g, g, w), 76 to listOf(g, g, g, g), 100 to listOf(g, g, g, g))) {
            level(level)
            // The percent and its label must take the first segment's color, so they turn red at
            // 25 and below.
            assertEquals("level $level", colors + colors[0] + colors[0],
                segments() + listOf(R.id.tvPercent, R.id.tvPercentText).map { tab.findViewById<TextView>(it).currentTextColor })
        }
    }
}
