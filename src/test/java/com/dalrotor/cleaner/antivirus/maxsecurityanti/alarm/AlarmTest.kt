/*
 * Follows the path that restarts MainService. Setting up MainActivity enables AlarmBootReceiver. A
 * boot broadcast then schedules an hourly repeating alarm whose PendingIntent targets
 * AlarmReceiver, and sending that PendingIntent starts MainService again.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.alarm

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AlarmTest : AppTestBase() {

    @Test
    fun `the main screen enables the boot receiver, whose alarm starts the main service again`() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val boot = ComponentName(app(), AlarmBootReceiver::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app().packageManager.getComponentEnabledSetting(boot))
        // Drains the services MainActivity started, so the final assertion sees only the start
        // caused by the alarm.
        while (shadowOf(app()).nextStartedService != null) Unit

        app().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        // peek leaves the alarm scheduled and throws through !! if none was set.
        val alarm = shadowOf(app().getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // send() delivers the saved broadcast to AlarmReceiver; the idle that follows lets it run.
        alarm.operation!!.send()
        idle()
        assertEquals(MainService::class.java.name, shadowOf(app()).nextStartedService.component!!.className)
    }
}
