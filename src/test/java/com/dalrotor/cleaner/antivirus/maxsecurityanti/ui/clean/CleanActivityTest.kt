/*
 * Tests the junk cleaner against files written to Robolectric's storage. The scans and the
 * deletion run on background threads, so waitFor polls with real sleeps and main-looper steps.
 * Each test stores its screen so the @After hook can stop it. file creates a file of zero bytes of
 * the given size, and rows renders each visible row of the expandable list as "name size checked".
 * The first test checks the sizes found, the group and child checkboxes, and that Clean deletes
 * only what is checked. The second checks the empty case.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.TextView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

class CleanActivityTest : AppTestBase() {

    private fun file(dir: File, path: String, size: Int) =
        File(dir, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    private fun packageInfo(pkg: String) =
        PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The scans and the deletion run on background threads: polls, running the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            // Fails about 10 s after the first check if the condition never holds, rather than
            // hanging.
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(5)
            idleFor(20)
        }
    }

    private var screen: ActivityController<CleanActivity>? = null

    /** Stops the screen, so the next test's app starts in the background. */
    @After
    fun stop() {
        screen?.pause()?.stop()
        idleFor(1000)
    }

    /** Opens the junk cleaner as the Clean tab does and waits for both scans. */
    private fun scan() = Robolectric.buildActivity(CleanActivity::class.java, Intent(app(), CleanActivity::class.java)).setup()
        .also { screen = it }.get().also { a -> waitFor { a.findViewById<View>(R.id.rlClean)!!.visibility == View.VISIBLE } }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Child rows of an expanded group come between its group row and the next group row, following
     * the list's own order.
     */
    private fun ExpandableListView.rows() = (0 until childCount).map { getChildAt(it) }
        .map { it.text(R.id.tvName) + " " + it.text(R.id.tvSize) + " " + it.findViewById<CheckBox>(R.id.cbDel)!!.isChecked }

    @Test
    fun `the scan lists app caches, apks and logs with sizes, and Clean deletes only the checked ones`() {
        // Other apps' cache folders are looked up two levels above the app's own external cache
        // folder (Android/data/<package>/cache on a phone).
        val data = app().externalCacheDir!!.parentFile!!.parentFile!!
        val pm = shadowOf(app().packageManager)
        pm.installPackage(packageInfo("com.example.game")); pm.installPackage(packageInfo("com.example.chat"))
        // The game cache holds 3000 + 2000 = 5000 bytes, shown as 5.0 KB. With chat's 2000 bytes,
        // the app cache group totals 7000 bytes, or 7.0 KB.
        val game = file(data, "com.example.game/cache/img/a.bin", 3000).parentFile!!.parentFile!!
        file(game, "b.bin", 2000)
        val chat = file(data, "com.example.chat/cache/c.bin", 2000)
        val ext = Environment.getExternalStorageDirectory()
        val apk = file(ext, "Download/old.apk", 4000)
        pm.setPackageArchiveInfo(apk.path, packageInfo("com.example.old"))
        val broken = file(ext, "Download/broken.apk", 300)   // not an archive: not listed
        val log = file(ext, "logs/app.log", 1000)
        val other = file(ext, "logs/notes.txt", 500)

        val activity = scan()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rlSearch)!!.visibility)
        val root = activity.window.decorView
        // 7000 + 4000 + 1000 = 12000 bytes show as "12.0 KB", so 1 KB counts as 1000 bytes here.
        assertEquals("12.0 KB", root.text(R.id.tvSize2) + " " + root.text(R.id.tvSizeMeasure2))
        val elv = activity.findViewById<ExpandableListView>(R.id.elv)!!
        idle()
        assertEquals(listOf("App cache 7.0 KB true", "APK files 4.0 KB true", "Temporary files 1.0 KB true"), elv.rows())

        // Expanding group 0 inserts the game and chat rows, so child 2 is chat's row and child 3
        // is the APK group row.
        elv.getChildAt(0).performClick(); idle()
        assertTrue(elv.isGroupExpanded(0))
        elv.getChildAt(2).findViewById<View>(R.id.cbDel)!!.performClick()   // chat's cache stays
        elv.getChildAt(3).findViewById<View>(R.id.cbDel)!!.performClick(); idle()   // the whole APK group stays
        // The app cache group stays checked with only one of its two entries checked, and
        // unchecking the APK group clears it as a whole.
        assertEquals(listOf("App cache 7.0 KB true", "com.example.game 5.0 KB true", "com.example.chat 2.0 KB false",
            "APK files 4.0 KB false", "Temporary files 1.0 KB true"), elv.rows())
        elv.getChildAt(0).performClick(); idle()
        assertFalse(elv.isGroupExpanded(0))

        activity.findViewById<Button>(R.id.btnClean)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, next.component!!.className)
        // Only the game cache (5000) and the log (1000) are checked, giving 6000 bytes, or "6.0
        // KB".
        assertEquals("6.0 KB junk cleared", next.getStringExtra("status"))
        assertEquals(3, next.getIntExtra("type", 0))
        assertTrue(activity.isFinishing)
        // The deletion runs after the result screen has started, so the test polls until both are
        // gone.
        waitFor { !game.exists() && !log.exists() }
        assertTrue(chat.exists() && apk.exists() && broken.exists() && other.exists())
    }

    @Test
    fun `with nothing found Clean is off and the result screen follows within 2 seconds`() {
        val activity = scan()
        // With nothing found, Clean is disabled and the screen moves on by itself.
        assertFalse(activity.findViewById<Button>(R.id.btnClean)!!.isEnabled)
        idleFor(2000)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, next.component!!.className)
        assertEquals("Garbage cleaned", next.getStringExtra("status"))
        assertEquals(3, next.getIntExtra("type", 0))
        assertTrue(activity.isFinishing)
    }
}
