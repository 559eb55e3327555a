/*
 * Robolectric tests of the boost flow: the boost tab's RAM readout, BoostActivity stopping apps
 * step by step, and a single FinishActivity launch carrying the freed-memory text. Memory comes
 * from the shadow ActivityManager and installed apps from the shadow PackageManager. Time moves
 * only when the main looper is idled.
 */
package app.boost

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.*
import android.os.Looper
import android.widget.TextView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

class BoostTest : AppTestBase() {
    /**
     * Shadow whose memory info the tests set and whose last stopped package they read.
     */
    private val am get() = shadowOf(app().getSystemService(ActivityManager::class.java))

    /**
     * 4,000,000,000 bytes total; used is given in units of 1,000,000, so memory(3000) means 3.0 GB
     * of 4.0 GB, 75 %.
     */
    private fun memory(usedMb: Long) = am.setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4_000_000_000; availMem = totalMem - usedMb * 1_000_000 })

    /**
     * Runs every main-looper task due within ms, including the delayed boost steps.
     */
    private fun runFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun BoostActivity.texts() = listOf(R.id.tvPercent, R.id.tvProgressApp).map { findViewById<TextView>(it).text.toString() }

    // The ring's animations then take no frames, which would move Robolectric's clock past the steps.
    private fun animatorScale(scale: Float) {
        ReflectionHelpers.callStaticMethod<Any>(ValueAnimator::class.java, "setDurationScale", ClassParameter.from(Float::class.javaPrimitiveType, scale))
    }

    /**
     * Restores the normal scale so a zero scale does not carry into later tests.
     */
    @After
    fun animations() {
        animatorScale(1f)
    }

    @Test
    fun `the boost tab shows RAM use, Boost stops apps step by step and opens the result once`() {
        memory(3000)
        // Two non-system packages, so each app is worth 50 % of the run.
        for (name in listOf("com.example.a", "com.example.b")) shadowOf(app().packageManager)
            .installPackage(PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        val tab = main.supportFragmentManager.fragments.single { it is BoostFragment }.requireView()
        // 3000 of 4000 MB used gives 75 %.
        assertEquals(listOf("3.0 GB/4.0 GB", "75"), listOf(R.id.tvUsing, R.id.tvPercent).map { tab.findViewById<TextView>(it).text.toString() })

        tab.findViewById<TextView>(R.id.btnBoost).performClick()
        // Set only after the tab has been read and before BoostActivity starts its steps.
        animatorScale(0f)
        val boost = Robolectric.buildActivity(BoostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Steps fall at 60, 120, … 1500 ms; 25 steps of 2 % reach 50 %, which stops exactly the
        // first app. The extra 10 ms lets step 25 run.
        runFor(25 * BoostActivity.STEP_DELAY + 10)
        assertEquals(listOf("50", "1/2"), boost.texts())
        // backgroundPackage is the last package passed to killBackgroundProcesses.
        assertEquals("com.example.a", am.backgroundPackage)
        // Used memory drops by 500 MB before the run ends, which is what the result reports as
        // freed.
        memory(2500)
        runFor(25 * BoostActivity.STEP_DELAY + 10)
        assertEquals(listOf("100", "2/2"), boost.texts())
        assertEquals("com.example.b", am.backgroundPackage)
        // Reaching 100 % does not open the finish screen at once.
        assertNull(shadowOf(boost).nextStartedActivity)

        // After 1.5 s more it does, once.
        runFor(1500)
        val finish = shadowOf(boost).nextStartedActivity
        // Type 0 is the boost result; the status text carries the 3000 − 2500 MB difference.
        assertEquals(listOf(FinishActivity::class.java.name, "0", "500.0 MB of memory freed"),
            listOf(finish.component!!.className, "${finish.getIntExtra("type", -1)}", finish.getStringExtra("status")))
        assertTrue(boost.isFinishing)
        // Ten more seconds bring no second launch and no change in the texts, so the steps stopped
        // at completion.
        runFor(10_000)
        assertNull(shadowOf(boost).nextStartedActivity)
        assertEquals(listOf("100", "2/2"), boost.texts())
    }

    @Test
    fun `with no app to stop and no memory freed it counts 0 of 0 and reports no amount`() {
        memory(3000)
        animatorScale(0f)
        val boost = Robolectric.buildActivity(BoostActivity::class.java, Intent(app(), BoostActivity::class.java)).setup().get()
        // 50 steps plus the 1.5 s wait. With no packages, progressPerApp is 100 / max(0, 1) = 100,
        // and the count reads 0/0.
        runFor(50 * BoostActivity.STEP_DELAY + 1510)
        assertEquals(listOf("100", "0/0"), boost.texts())
        // Memory stays at 3000 MB used, so the status carries no amount.
        assertEquals("", shadowOf(boost).nextStartedActivity.getStringExtra("status"))
    }
}
