/*
 * Tests the app-lock service under Robolectric. startService seeds the settings, allows usage
 * access and opens the main screen, then builds the service from the start intent the main screen
 * sent. Tests choose which app is in front by adding resumed usage events, and poll the
 * application's queue of started activities for lock screens. The service's lockThread runs on its
 * own thread, so every wait uses a wall-clock deadline with short sleeps. drain empties the shared
 * queue so that later polls see only new starts. Each finally block clears the thread's active
 * flag and closes the main screen.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.service

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import app.data.repository.AppSettings
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock.LockActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class AppLockServiceTest : AppTestBase() {

    /**
     * Resolved through ServiceLocator on every read, so it always returns the instance the locator
     * holds at that moment.
     */
    private val settings get() = ServiceLocator.get<AppSettings>()

    /** The next lock screen the service opens within the time given, or null. */
    private fun lockScreen(withinMs: Long): Intent? {
        // Every activity popped here is discarded, including ones that are not lock screens. With
        // withinMs 1200 and an empty queue this makes about 60 polls of 20 ms.
        val deadline = System.currentTimeMillis() + withinMs
        while (System.currentTimeMillis() < deadline) {
            val next = shadowOf(app()).nextStartedActivity
            if (next?.component?.className == LockActivity::class.java.name) return next
            // Sleeps only when the queue is empty, so a burst of queued starts is read without
            // delay.
            if (next == null) Thread.sleep(20)
        }
        return null
    }

    /**
     * generateSequence stops at the first null, so this pops and counts every queued start until
     * the queue is empty.
     */
    private fun drain() = generateSequence { shadowOf(app()).nextStartedActivity }.count()

    /**
     * Stamps the event with the current time; the second test relies on such an event dropping out
     * of the service's 5 s window.
     */
    private fun inFront(pkg: String) = shadowOf(app().getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)

    /** Usage access, a pattern and the bank app locked; the service runs as the main screen starts it. */
    private fun startService(): Pair<ActivityController<MainActivity>, AppLockService> {
        settings.lockKey = "0125"
        settings.isLockEnabled = true
        settings.lockedApps = linkedSetOf("com.example.bank")
        val appOps = app().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Grants the usage-stats op to this app's own uid in the shadow AppOpsManager, so the test
        // app is allowed to read usage events.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().packageName, AppOpsManager.MODE_ALLOWED)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app(), MainActivity::class.java)).setup()
        // Skips and consumes any other services the main screen started before the lock service.
        val start = generateSequence { shadowOf(app()).nextStartedService }.first { it.component?.className == AppLockService::class.java.name }
        // Discards the activities the main screen itself started, so they are not mistaken for
        // lock screens.
        drain()
        // The service starts with an app in front that is not on the lock list.
        inFront("com.example.notes")
        return main to Robolectric.buildService(AppLockService::class.java, start).create().startCommand(0, 1).get()
    }

    @Test
    fun `the service opens the lock screen over a locked app in front, not over an unlisted or unlocked one`() {
        val (main, service) = startService()
        // Captured before any broadcasts, so the finally block can stop this thread even if the
        // service later replaces it.
        val thread = service.lockThread
        try {
            assertNotNull(shadowOf(service).lastForegroundNotification)
            assertNull(lockScreen(1200))

            inFront("com.example.bank")
            val lock = lockScreen(5000)!!
            assertEquals("com.example.bank", lock.getStringExtra("package"))
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, lock.flags)

            // idle delivers the broadcast on the main looper. drain then drops any lock screen
            // queued before the unlock took effect, so the following 1.2 s check sees only new
            // starts.
            app().sendBroadcast(Intent("UNLOCK_ACTION").putExtra("LOCK_SERVICE_LASTAPP", "com.example.bank"))
            idle()
            drain()
            assertNull(lockScreen(1200))

            // lock after close (the default): once the service sees another app in front, the unlocked one locks again
            inFront("com.example.notes")
            val deadline = System.currentTimeMillis() + 5000
            // Waits up to 5 s for the service to clear unlockedPackage after it sees notes in
            // front. If the bank event came sooner, the service might never notice that the bank
            // had left the front.
            while (thread.unlockedPackage.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            inFront("com.example.bank")
            assertNotNull(lockScreen(5000))

            settings.lockedApps = linkedSetOf()
            app().sendBroadcast(Intent("PREF_CHANGE"))
            idle()
            // With no locked apps left, the PREF_CHANGE broadcast must end the thread within 3 s.
            thread.join(3000)
            assertFalse(thread.isAlive)
        } finally {
            thread.active = false
            main.close()
            // Lets the main looper run the tasks left over from closing the screen before the next
            // test starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun `an unlocked app stays unlocked while nothing comes to front, and a screen back on or an app locked again just as the lock stopped restarts it`() {
        val (main, service) = startService()
        val first = service.lockThread
        try {
            inFront("com.example.bank")
            assertNotNull(lockScreen(5000))
            app().sendBroadcast(Intent("UNLOCK_ACTION").putExtra("LOCK_SERVICE_LASTAPP", "com.example.bank"))
            idle()
            drain()
            // the bank's event leaves the service's 5 s window, then another of its screens resumes
            assertNull(lockScreen(6500))
            inFront("com.example.bank")
            assertNull(lockScreen(1500))

            // 4 s after the screen went off the lock stops; the screen comes on while its thread still sleeps
            app().sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            idle()
            // Advances the main looper 4 s so the delayed stop after screen-off runs. The
            // screen-on broadcast then arrives while the stopped thread is still asleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            app().sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
            idle()
            inFront("com.example.bank")
            assertNotNull(lockScreen(5000))

            // the last locked app unticked and ticked again while the stopped thread still sleeps
            settings.lockedApps = linkedSetOf()
            app().sendBroadcast(Intent("PREF_CHANGE"))
            idle()
            settings.lockedApps = linkedSetOf("com.example.bank")
            app().sendBroadcast(Intent("PREF_CHANGE"))
            idle()
            // Drops any starts caused by the two setting changes, so only a lock for the new bank
            // event passes the next check.
            drain()
            inFront("com.example.bank")
            assertNotNull(lockScreen(5000))
        } finally {
            // Clears both threads, because the screen-on and the setting changes may each have
            // replaced service.lockThread with a new thread.
            first.active = false
            service.lockThread.active = false
            main.close()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }
}
