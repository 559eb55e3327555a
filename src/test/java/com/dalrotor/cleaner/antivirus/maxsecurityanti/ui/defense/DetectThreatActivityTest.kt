package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PermissionGroupInfo
import android.content.pm.PermissionInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.AppRecord
import app.data.repository.AppDao
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** Platform permissions the test apps ask for: name to dangerous. */
private val PLATFORM = mapOf("CAMERA" to true, "RECORD_AUDIO" to true, "READ_CONTACTS" to true, "READ_SMS" to true,
    "ACCESS_FINE_LOCATION" to true, "CALL_PHONE" to true, "INTERNET" to false)

/**
 * The phone: the platform package defining the permissions (with the system resources that hold
 * their groups' icons), Spy (6 dangerous), Game (3 dangerous, one permission of its own), Notes (none
 * dangerous), Calc (asks nothing), a system app and an app the user trusts, each with dangerous ones.
 */
fun installApps(context: Context) {
    val pm = shadowOf(context.packageManager)
    PLATFORM.forEach { (name, dangerous) ->
        pm.addPermissionInfo(PermissionInfo().apply {
            this.name = "android.permission.$name"; packageName = "android"; group = "android.permission-group.$name"
            nonLocalizedLabel = "label of $name"; nonLocalizedDescription = "description of $name"
            protectionLevel = if (dangerous) PermissionInfo.PROTECTION_DANGEROUS else PermissionInfo.PROTECTION_NORMAL
        })
        pm.addPermissionGroupInfo(PermissionGroupInfo().apply { this.name = "android.permission-group.$name"; icon = android.R.drawable.ic_menu_camera })
    }
    installApp(context, "android", "Android System", null, ApplicationInfo.FLAG_SYSTEM)
    ShadowPackageManager.resources["android"] = Resources.getSystem()
    installApp(context, "com.example.spy", "Spy", PLATFORM.keys.map { "android.permission.$it" })
    installApp(context, "com.example.game", "Game", listOf("CAMERA", "RECORD_AUDIO", "READ_CONTACTS", "INTERNET")
        .map { "android.permission.$it" } + "com.example.game.permission.C2D")
    installApp(context, "com.example.notes", "Notes", listOf("android.permission.INTERNET"))
    installApp(context, "com.example.calc", "Calc", null)
    installApp(context, "com.example.vendor", "Vendor", listOf("android.permission.CAMERA"), ApplicationInfo.FLAG_SYSTEM)
    installApp(context, "com.example.trusted", "Trusted", listOf("android.permission.CAMERA"))
    runBlocking { ServiceLocator.get<AppDao>().insertRecord(AppRecord("com.example.trusted")) }
}

fun installApp(context: Context, pkg: String, label: String, permissions: List<String>?, appFlags: Int = 0) {
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        requestedPermissions = permissions?.toTypedArray()
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; flags = appFlags }
    })
    shadowOf(context.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
}

fun trusted() = runBlocking { ServiceLocator.get<AppDao>().getRecords() }.map { it.packageName }.toSet()

/**
 * Runs the main looper until the condition holds, while the scan, Room and WorkManager work on real
 * threads. Parks rather than sleeps: Robolectric turns a sleep into a step of its clock.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        LockSupport.parkNanos(2_000_000)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * Opens the scan as the antivirus tab starts it and waits until it shows its result. Animations are
 * off (the phone's developer option): Robolectric would otherwise move its clock through the ring
 * animations at the first idle, past the scan's 1-s wait.
 */
fun scan(context: Context): DetectThreatActivity {
    ValueAnimator.setDurationScale(0f)
    val screen = Robolectric.buildActivity(DetectThreatActivity::class.java, Intent(context, DetectThreatActivity::class.java)).setup().get()
    waitFor { screen.findViewById<Button>(R.id.btnTrustAll).visibility == View.VISIBLE }
    return screen
}

fun DetectThreatActivity.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

/** The rows a list shows (laid out on a phone-sized screen), without those being removed. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }.filter { getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
}

/** The listed apps: name to level. */
fun DetectThreatActivity.rows(): Map<String, String> =
    findViewById<RecyclerView>(R.id.rvThreats).rows().associate {
        it.findViewById<TextView>(R.id.tvName).text.toString() to it.findViewById<TextView>(R.id.tvLevel).text.toString()
    }

fun DetectThreatActivity.row(name: String) =
    findViewById<RecyclerView>(R.id.rvThreats).rows().first { it.findViewById<TextView>(R.id.tvName).text == name }

class DetectThreatActivityTest : AppTestBase() {

    @Test
    fun `the scan lists the other installed apps that ask for permissions, with the level of their dangerous ones`() {
        installApps(app())
        val screen = scan(app())

        assertEquals("Threats detected: 3", screen.title())
        assertEquals(mapOf("Spy" to "High risk", "Game" to "Medium risk", "Notes" to "Low risk"), screen.rows())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rlProgress).visibility)
        assertTrue(screen.findViewById<Button>(R.id.btnTrustAll).isEnabled)
        idleFor(2_000)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun `trust all stores the listed apps and goes on to the result, the next scan finds nothing and goes there itself`() {
        installApps(app())
        val screen = scan(app())
        screen.findViewById<Button>(R.id.btnTrustAll).performClick()
        assertEquals("Threats detected: 0", screen.title())
        waitFor { trusted().size == 4 }
        assertEquals(setOf("com.example.spy", "com.example.game", "com.example.notes", "com.example.trusted"), trusted())
        idleFor(1_000)
        assertTrue(screen.isFinishing)
        assertResult(shadowOf(screen).nextStartedActivity)

        val again = scan(app())
        assertEquals("Threats detected: 0", again.title())
        assertEquals(View.GONE, again.findViewById<View>(R.id.rvThreats).visibility)
        assertFalse(again.findViewById<Button>(R.id.btnTrustAll).isEnabled)
        idleFor(999)
        assertFalse(again.isFinishing)
        idleFor(1)
        assertTrue(again.isFinishing)
        assertResult(shadowOf(again).nextStartedActivity)
    }

    private fun assertResult(next: Intent) {
        assertEquals(FinishActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("type", 0))
        assertEquals("Your device is protected", next.getStringExtra("status"))
    }
}
