/*
 * Runs the uninstall flow from the broadcast to the deletion of files. MainActivity's start starts
 * MainService, and the captured service intent is used to create it. Leftover files are placed in
 * the shared data folder under the removed package and under a second package.
 * ACTION_PACKAGE_REMOVED is sent with pref_uninstall_dialog_enabled off and then on; only the
 * second send opens ZenvoViaActivity. That screen reports the size, hands off to FinishActivity on
 * clean, and the test then polls until the removed package's folder disappears.
 */
package app.receiver

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class PackageRemovedReceiverTest : AppTestBase() {

    @Test
    fun `an uninstall opens the leftover cleaner, which deletes that app's cache folder`() {
        // The app's start starts MainService, which registers the receiver.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val service = shadowOf(app()).nextStartedService
        assertEquals(MainService::class.java.name, service.component!!.className)
        // The recorded intent is passed on so the service is built with what MainActivity sent;
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MainService::class.java, service).create().startCommand(0, 1)
        // Leftovers: <shared data folder>/<package>/cache, two levels above the app's own cache folder.
        val data = app().externalCacheDir!!.parentFile!!.parentFile!!
        val leftovers = File(data, "com.example.game/cache")
        File(leftovers, "img").mkdirs()
        // Together with b.bin this comes to 1000 + 500 = 1500 bytes in two files, which is the
        // "1.5 KB" expected on screen and in the finish status.
        File(leftovers, "img/a.bin").writeBytes(ByteArray(1000))
        File(leftovers, "b.bin").writeBytes(ByteArray(500))
        // A file under another package's cache folder, checked at the end to confirm that only the
        // removed package's folder is deleted.
        val kept = File(data, "com.example.chat/cache/c.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        val removed = Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game"))

        val prefs = PreferenceManager.getDefaultSharedPreferences(app())
        prefs.edit().putBoolean("pref_uninstall_dialog_enabled", false).commit()
        // peek does not consume the record, so the comparison after the send shows that the
        // disabled dialog started no activity.
        val before = shadowOf(app()).peekNextStartedActivity()
        app().sendBroadcast(removed); idle()
        assertEquals(before, shadowOf(app()).peekNextStartedActivity())

        prefs.edit().putBoolean("pref_uninstall_dialog_enabled", true).commit()
        app().sendBroadcast(removed); idle()
        val started = shadowOf(app()).nextStartedActivity
        assertEquals(ZenvoViaActivity::class.java.name, started.component!!.className)
        assertEquals("com.example.game", started.getStringExtra("package_name"))

        // The screen is built from the exact intent the receiver started, so it reads the
        // package_name extra checked above.
        val leftoverScreen = Robolectric.buildActivity(ZenvoViaActivity::class.java, started).setup()
        val screen = leftoverScreen.get()
        assertEquals("1.5 KB", screen.findViewById<TextView>(R.id.tvSize).text.toString())
        screen.findViewById<android.view.View>(R.id.btnClean).performClick()
        val finish = shadowOf(screen).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, finish.component!!.className)
        assertEquals("1.5 KB junk cleared", finish.getStringExtra("status"))
        // The type extra is compared only to the value 3 that this flow sends.
        assertEquals(3, finish.getIntExtra("type", 0))
        assertTrue(screen.isFinishing)
        // The deletion finishes after the click returns. The loop polls for up to ten seconds of
        // real time, sleeping 5 ms and advancing the looper 20 ms each round, and fails if the
        // folder still exists at the deadline.
        val end = System.currentTimeMillis() + 10000
        while (leftovers.exists()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(5); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // The other package's file must survive the clean.
        assertTrue(kept.exists())
        main.pause().stop(); leftoverScreen.pause().stop()   // the next test's app starts in the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
