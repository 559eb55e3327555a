/*
 * Tests AppActivity with TYPE 4 (cpu) and TYPE 5 (battery). launchable installs a package into the
 * shadow PackageManager and registers a launcher entry for it, optionally with system flags or a
 * home filter. open builds the screen with the choreographer paused, then runs the main looper 100
 * ms. runFor advances the main looper alone, so each stopping step lands at a known time. The row
 * and text helpers read views that are currently laid out, and selectAll clicks the header
 * checkbox, then returns every row's checked state.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps

import android.app.ActivityManager
import android.content.*
import android.content.pm.*
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

class AppActivityTest : AppTestBase() {
    private fun launchable(pkg: String, label: String, flags: Int = 0, home: Boolean = false) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.flags = flags }
        shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        shadowOf(app().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info }
            // The home filter makes this entry a launcher for home as well, which the cpu list
            // leaves out.
            if (home) filter = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
        })
    }

    // A paused choreographer keeps frames from moving the clock, so the 500 ms per app are exact.
    private fun open(type: Int) = ShadowChoreographer.setPaused(true).let {
        // The result of setPaused is ignored; let only makes the pause run before the build.
        Robolectric.buildActivity(AppActivity::class.java, Intent(app(), AppActivity::class.java).putExtra("TYPE", type)).setup().get().also { runFor(100) }
    }

    private fun runFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun AppActivity.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    private fun AppActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Only attached child views are read, so a list taller than the screen would report just its
     * visible rows.
     */
    private fun <T : View> AppActivity.rows(id: Int) = findViewById<RecyclerView>(R.id.recyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<T>(id) } }

    private fun AppActivity.selectAll() = findViewById<View>(R.id.cbDel).performClick().also { runFor(100) }.let { rows<CheckBox>(R.id.cbDel).map { it.isChecked } }

    @Test
    fun `the cpu list shows launchable user apps sorted, selects all, Clean stops them one by one`() {
        launchable("com.example.zoom", "Zoom"); launchable("com.example.alarm", "alarm"); launchable("com.example.beta", "Beta")
        // The system app and the home launcher are installed but must not appear in the list.
        launchable("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM); launchable("com.example.home", "Home", home = true)
        val screen = open(4)
        assertTrue(!screen.shown(R.id.flLoading) && screen.shown(R.id.btnClean))
        // The labels are sorted in case-sensitive order: "Beta" and "Zoom" start with upper-case
        // letters, which sort before lower-case "alarm".
        assertEquals(listOf("Beta", "Zoom", "alarm"), screen.rows<TextView>(R.id.tvName).map { it.text.toString() })
        assertEquals(listOf(true, true, true), screen.rows<CheckBox>(R.id.cbDel).map { it.isChecked })
        // Every row starts checked, so the first header click clears them all and the second
        // checks them all again.
        assertEquals(listOf(false, false, false), screen.selectAll())
        assertEquals(listOf(true, true, true), screen.selectAll())

        screen.findViewById<View>(R.id.btnClean).performClick()
        // After 500 ms the first app, Beta, is being stopped. The shadow ActivityManager records
        // it as the package whose background processes were killed.
        runFor(500)
        assertTrue(!screen.shown(R.id.llData) && screen.shown(R.id.clProcess))
        assertEquals(listOf("Hibernating Beta", "1/3"), screen.texts(R.id.tvApp, R.id.tvTotalProgress))
        assertEquals("com.example.beta", shadowOf(app().getSystemService(ActivityManager::class.java)).backgroundPackage)
        // 1000 ms more covers the remaining two apps at 500 ms each, ending on the third at 3/3.
        // The result screen then starts and this screen finishes.
        runFor(1000)
        assertEquals(listOf("Hibernating alarm", "3/3"), screen.texts(R.id.tvApp, R.id.tvTotalProgress))
        val finish = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(FinishActivity::class.java.name, "4", "CPU cooled"), listOf(finish.component!!.className, "${finish.getIntExtra("type", -1)}", finish.getStringExtra("status")))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `the battery list is worded for the battery and reports the time increased`() {
        // No packages are installed here, so the list is empty.
        val screen = open(5)
        assertEquals(listOf("Optimize battery", "Stop the apps that drain the battery in the background.", "Apps draining the battery", "Optimize battery"),
            screen.texts(R.id.tvTitle, R.id.tvDesc, R.id.tvAllApps, R.id.btnClean))
        screen.findViewById<View>(R.id.btnClean).performClick()
        // With nothing to stop, Clean leads to the result screen within 100 ms.
        runFor(100)
        val finish = shadowOf(screen).nextStartedActivity
        assertEquals(5 to "Battery time increased", finish.getIntExtra("type", -1) to finish.getStringExtra("status"))
    }
}
