/*
 * Tests the main service as the main screen starts it, through its ongoing notification with id 7.
 * The tiles are rebuilt by applying the notification's RemoteViews to a FrameLayout, so clicks go
 * through the notification's own pending intents. The tests cover four things: tile routing to
 * BlankActivity with a type extra, badge visibility driven by the app's flags and by battery
 * broadcasts, the flash tile switching the torch of a shadow camera, and cleanup on destroy. The
 * static flag and the app's flags outlive each test, so resetFlags clears them after every test.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.receiver.BatteryReceiver
import app.receiver.PackageAddedReceiver
import app.receiver.PackageRemovedReceiver
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.PhonemasterApp
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank.BlankActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

class MainServiceTest : AppTestBase() {
    private val notifications get() = shadowOf(app().getSystemService(NotificationManager::class.java))

    /** Opens the main screen, which starts the service, and runs the service from that intent. */
    private fun startFromMain(): ServiceController<MainService> {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val start = generateSequence { shadowOf(app()).nextStartedService }
            .first { it.component?.className == MainService::class.java.name }
        // startCommand passes flags 0 and start id 1 to the service built from the captured start
        // intent.
        return Robolectric.buildService(MainService::class.java, start).create().startCommand(0, 1)
    }

    /**
     * Re-inflates the most recent notification with id 7 on each call, so the result reflects the
     * latest badge and icon updates.
     */
    private fun tiles(): View = notifications.getNotification(7).contentView.apply(app(), FrameLayout(app()))

    private fun visible(tiles: View, id: Int) = tiles.findViewById<View>(id).visibility == View.VISIBLE

    @After
    fun resetFlags() {
        MainService.flashlightOn = false
        // Each flag is set to false through its value, so the next test starts with premium,
        // loaded and scanning all off.
        listOf(PhonemasterApp.isPremium, PhonemasterApp.isLoaded, PhonemasterApp.isScanning).forEach { it.value = false }
    }

    @Test
    fun `the ongoing notification's tiles open their screens through BlankActivity`() {
        val service = startFromMain()
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals(7, shadowOf(service.get()).lastForegroundNotificationId)
        assertEquals("main_channel::phonemaster", notification.channelId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // Each tile's click must start BlankActivity with its own type: boost 0, clean 3, cpu 4
        // and battery 5.
        for ((tile, type) in listOf(R.id.rlBoost to 0, R.id.rlClean to 3, R.id.rlCpu to 4, R.id.rlBattery to 5)) {
            tiles().findViewById<View>(tile).performClick()
            val started = shadowOf(app()).nextStartedActivity
            assertEquals(BlankActivity::class.java.name, started.component!!.className)
            assertEquals(type, started.getIntExtra("type", -1))
        }
        // The receivers are checked by class, so their registration order does not matter.
        val receivers = shadowOf(app()).registeredReceivers.map { it.broadcastReceiver.javaClass }
        assertTrue(receivers.containsAll(listOf(BatteryReceiver::class.java, PackageAddedReceiver::class.java, PackageRemovedReceiver::class.java)))
        service.destroy()
        // On destroy, the battery and package-added receivers must be unregistered and the
        // notification with id 7 removed.
        assertFalse(shadowOf(app()).registeredReceivers.any { it.broadcastReceiver is BatteryReceiver || it.broadcastReceiver is PackageAddedReceiver })
        assertNull(notifications.getNotification(7))
    }

    @Test
    fun `badges follow the app's flags and the battery broadcasts`() {
        startFromMain()
        PhonemasterApp.isPremium.value = true
        PhonemasterApp.isScanning.value = true
        app().sendBroadcast(Intent(Intent.ACTION_BATTERY_LOW))
        idle()
        // With premium and scanning on and the battery low, the boost, cpu and battery badges show
        // and the clean badge is hidden.
        var tiles = tiles()
        assertEquals(listOf(true, false, true, true),
            listOf(R.id.ivBoostBadge, R.id.ivCleanBadge, R.id.ivCpuBadge, R.id.ivBatteryBadge).map { visible(tiles, it) })
        PhonemasterApp.isPremium.value = false
        PhonemasterApp.isLoaded.value = true
        app().sendBroadcast(Intent(Intent.ACTION_BATTERY_OKAY))
        idle()
        // With premium off, loaded on and the battery okay, the clean and cpu badges show and the
        // boost and battery badges are hidden. The cpu badge is visible in both states.
        tiles = tiles()
        assertEquals(listOf(false, true, true, false),
            listOf(R.id.ivBoostBadge, R.id.ivCleanBadge, R.id.ivCpuBadge, R.id.ivBatteryBadge).map { visible(tiles, it) })
    }

    @Test
    fun `the flash tile tells when there is no torch, then switches the torch on and off`() {
        val cameras = shadowOf(app().getSystemService(CameraManager::class.java))
        // Camera "0" has default characteristics with no flash-available flag, so the first click
        // finds no torch and shows the err_available toast.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val service = startFromMain()
        val flash = { tiles().findViewById<View>(R.id.rlFlash).performClick(); idle() }
        flash()
        assertEquals(app().getString(R.string.err_available), ShadowToast.getTextOfLatestToast())
        // A second click while there is still no torch. Camera "1" is then added with a flash, and
        // the two clicks in the loop switch its torch on and then off.
        flash()
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        cameras.addCamera("1", back)
        for (on in listOf(true, false)) {
            flash()
            assertEquals(on, cameras.getTorchMode("1"))
            val icon = if (on) R.drawable.ic_notif_flashlight_on else R.drawable.ic_notif_flashlight_off
            // The icon is checked by the resource id the drawable was created from, so it must
            // follow the torch state.
            assertEquals(icon, shadowOf(tiles().findViewById<ImageView>(R.id.ivFlash).drawable).createdFromResId)
        }
        // Leaves the torch on, so the destroy call must switch it off and clear flashlightOn.
        flash()
        service.destroy()
        assertFalse(cameras.getTorchMode("1"))
        assertFalse(MainService.flashlightOn)
    }
}
