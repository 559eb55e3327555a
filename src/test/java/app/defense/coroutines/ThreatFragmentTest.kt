/*
 * Drives the antivirus tab (extra "type" 1) and the first-scan dialog of MainActivity against
 * AppSettings. The first test moves the last scan time through three ages and checks the status
 * texts, colours and visibility for each. It then checks the defense switch and the scan button.
 * The second test sets launchCount to 2 and follows both buttons of the ThreatDialog, each in a
 * fresh MainActivity.
 */
package app.defense.coroutines

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.data.repository.AppSettings
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ThreatFragmentTest : AppTestBase() {

    private val hour = 3_600_000L
    /**
     * A getter, so every use looks the settings up again from ServiceLocator.
     */
    private val settings get() = ServiceLocator.get<AppSettings>()

    private fun main(type: Int) = Robolectric.buildActivity(MainActivity::class.java, Intent(app(), MainActivity::class.java).putExtra("type", type)).setup()

    @Test
    fun `the antivirus tab shows the band of the last scan's age, keeps the defense switch and starts a scan`() {
        val main = main(1)
        idle()
        val tab = main.get().supportFragmentManager.fragments.first { it is ThreatFragment }.requireView()
        fun text(id: Int) = tab.findViewById<TextView>(id)
        // Ages in hours: 1 shows Safe in green, 13 shows Scan in yellow, and 25 shows At risk in
        // dark red with the age line hidden.
        val bands = listOf(
            Triple(1L, R.color.greenCold, listOf("Safe", "Last scan: 1 hour ago")),
            Triple(13L, R.color.yellow, listOf("Scan", "Last scan: 13 hours ago")),
            Triple(25L, R.color.redColdDark, listOf("At risk", "Scan your apps for threats")))
        for ((age, colour, texts) in bands) {
            settings.lastAntivirusScanTime = System.currentTimeMillis() - age * hour
            // Pause and resume make the tab read the stored time again; without them the first
            // band's texts would stay.
            main.pause().resume()
            assertEquals(texts, listOf(text(R.id.tvStatusBig).text.toString(), text(R.id.tvStatus2).text.toString()))
            assertEquals(if (age < 25) View.VISIBLE else View.GONE, text(R.id.tvStatus1).visibility)
            val expected = ContextCompat.getColor(app(), colour)
            assertEquals(listOf(expected, expected), listOf(text(R.id.tvStatusBig).currentTextColor, text(R.id.tvStatus2).currentTextColor))
        }

        val switch = tab.findViewById<SwitchCompat>(R.id.switchActiveDefense)
        // Active defense starts on here, and one click must write false into the settings.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(settings.isActiveDefense)

        val clicked = System.currentTimeMillis()
        tab.findViewById<View>(R.id.btnScan).performClick()
        // The scan time must be stamped between the click and now, and the resume below then shows
        // Safe.
        assertTrue(settings.lastAntivirusScanTime in clicked..System.currentTimeMillis())
        assertEquals(DetectThreatActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        main.pause().resume()
        assertEquals("Safe", text(R.id.tvStatusBig).text.toString())
    }

    @Test
    fun `the first-scan dialog of the second start spins its icon, scan opens the antivirus tab and the scan, close only closes`() {
        // The test expects the dialog to appear when launchCount is 2 and extra "type" is 0.
        settings.launchCount = 2
        for (button in listOf(R.id.btnScan, R.id.ivClose)) {
            val main = main(0).get()
            idle()
            val dialog = main.supportFragmentManager.findFragmentByTag(ThreatDialog.TAG) as ThreatDialog
            // A non-null animation on the icon is what marks it as spinning.
            assertNotNull(dialog.requireView().findViewById<View>(R.id.ivDetect).animation)
            dialog.requireView().findViewById<View>(button).performClick()
            idle()
            assertNull(main.supportFragmentManager.findFragmentByTag(ThreatDialog.TAG))
            val scanned = button == R.id.btnScan
            assertEquals(if (scanned) 1 else 0, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
            // Close leaves the pager on item 0 and queues no activity, so the nullable chain
            // yields null.
            assertEquals(if (scanned) DetectThreatActivity::class.java.name else null, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }
}
