/*
 * Drives the CPU tab of MainActivity, selected by extra "type" 4. One test registers an
 * ambient-temperature sensor with the shadow SensorManager, pushes a reading and checks the shown
 * value and the Cool button's launch. The other registers no sensor and expects the fallback
 * texts.
 */
package app.cpu

import android.content.Intent
import android.hardware.*
import android.widget.TextView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

class CpuTest : AppTestBase() {
    // Builds and sets up a fresh MainActivity for each call; single fails if the tab is missing or
    // duplicated.
    private fun cpuTab(): Pair<MainActivity, android.view.View> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", 4)).setup().get()
        return main to main.supportFragmentManager.fragments.single { it is CpuFragment }.requireView()
    }

    @Test
    fun `the cpu tab shows the sensor's temperature, and Cool opens the cpu app list`() {
        val sensors = shadowOf(app().getSystemService(SensorManager::class.java))
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE)
        // The sensor is added before cpuTab builds the screen; sendSensorEventToListeners only
        // reaches listeners registered by then.
        sensors.addSensor(sensor)
        val (main, tab) = cpuTab()
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(41.7f)).setTimestamp(1).build())
        // 41.7 shows as "41", so the fraction is dropped rather than rounded, which would give
        // "42".
        assertEquals("41", tab.findViewById<TextView>(R.id.tvTemperature).text.toString())

        tab.findViewById<TextView>(R.id.btnCool).performClick()
        val started = shadowOf(main).nextStartedActivity
        // Comparing pairs checks the class and the TYPE extra in one assert; the −1 default tells
        // a missing extra apart from 4.
        assertEquals(AppActivity::class.java.name to 4, started.component!!.className to started.getIntExtra("TYPE", -1))
    }

    @Test
    fun `without a sensor or thermal zone the tab says there is no sensor`() {
        val (_, tab) = cpuTab()
        // No sensor is added in this test, so the status line shows cpu_no_sensor and the
        // temperature shows "--" instead of a number.
        assertEquals(listOf(app().getString(R.string.cpu_no_sensor), "--"), listOf(R.id.tvStatus, R.id.tvTemperature).map { tab.findViewById<TextView>(it).text.toString() })
    }
}
