/*
 * Checks the Clean tab of MainActivity against a faked data partition, then the storage-permission
 * gate in front of the cleaner. StatFs figures are registered before the screen is built, so the
 * tab reads them on its first layout. The button click is followed through the permission request
 * it makes, a denied result and a granted result, in that order. The test expects a denial to
 * start nothing and a grant to start CleanActivity.
 */
package app.clean

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

class CleanFragmentTest : AppTestBase() {

    @Test
    fun `the Clean tab shows storage use and opens the cleaner once storage access is granted`() {
        // 4096-byte blocks: 4.1 GB in all, 1.0 GB available, so 3.1 GB (75 %) used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 300000, 250000)
        // The test expects extra "type" 3 to open the Clean tab; single() below fails unless
        // exactly one CleanFragment is attached.
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app(), MainActivity::class.java).putExtra("type", 3)).setup()
        val main = screen.get()
        idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CleanFragment>().single().requireView()
        assertEquals("3.1 GB/4.1 GB", tab.findViewById<TextView>(R.id.tvUsing).text.toString())
        assertEquals("75", tab.findViewById<TextView>(R.id.tvPercent).text.toString())

        tab.findViewById<android.view.View>(R.id.btnClean).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(1002, request.requestCode)
        val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertArrayEquals(storage, request.requestedPermissions)
        val before = shadowOf(main).peekNextStartedActivity()
        main.onRequestPermissionsResult(1002, storage, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(before, shadowOf(main).peekNextStartedActivity())
        main.onRequestPermissionsResult(1002, storage, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // nextStartedActivity consumes the entry, unlike the peeks above.
        assertEquals(CleanActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        screen.pause().stop()   // the next test's app starts in the background
        // Runs whatever the main looper was given by pause and stop before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
