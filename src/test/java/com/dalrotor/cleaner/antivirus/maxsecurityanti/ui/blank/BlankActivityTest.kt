/*
 * Tests BlankActivity as a router for the notification tiles. Each call to tile reposts
 * notifications 4 and 51, opens BlankActivity for one type and requires it to be finishing. It
 * then returns the started screen's class and its type extra, or null if nothing started. cleared
 * reports which of the two notifications that type removed, and the repost on each call keeps each
 * result limited to one type. The types map as follows: 0 opens the boost screen; 4 and 5 open
 * AppActivity; 1, 2 and 6 open the main screen; 3 opens the main screen without storage permission
 * and the cleaner with it.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.blank

import android.Manifest
import android.app.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.*
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BlankActivityTest : AppTestBase() {
    private val notifications get() = app().getSystemService(NotificationManager::class.java)

    /** The started screen and its "TYPE" or "type" extra, or null. */
    private fun tile(type: Int): Pair<String, Int>? {
        for (id in listOf(4, 51)) notifications.notify(id, Notification.Builder(app(), "tiles").setSmallIcon(R.drawable.boost).build())
        val blank = Robolectric.buildActivity(BlankActivity::class.java, BlankActivity.createIntent(app(), type)).setup().get()
        assertTrue(blank.isFinishing)
        val started = shadowOf(blank).nextStartedActivity ?: return null
        // The extra is read as "TYPE" when present, otherwise "type", so both kinds of target
        // screen are compared the same way; -1 means neither extra is set.
        return started.component!!.className to started.getIntExtra(if (started.hasExtra("TYPE")) "TYPE" else "type", -1)
    }

    private fun cleared() = listOf(4, 51).filter { shadowOf(notifications).getNotification(it) == null }

    @Test
    fun `each tile opens its screen and clears its notification, and the router closes`() {
        val main = MainActivity::class.java.name
        val app = AppActivity::class.java.name
        for ((type, expected) in listOf(0 to (BoostActivity::class.java.name to -1), 3 to (main to 3), 4 to (app to 4), 5 to (app to 5),
                1 to (main to 1), 2 to (main to 2), 6 to (main to 6))) {
            assertEquals("type $type", expected, tile(type))
            // Types 0, 3 and 4 clear notification 4, type 5 clears 51, and the other types clear
            // neither.
            assertEquals("type $type", when (type) { 0, 3, 4 -> listOf(4); 5 -> listOf(51); else -> listOf() }, cleared())
        }
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With the storage permission granted, type 3 opens CleanActivity, which carries no type
        // extra.
        assertEquals(CleanActivity::class.java.name to -1, tile(3))
    }

    @Test
    fun `the flash tile sends the flashlight broadcast, an unknown type opens nothing`() {
        assertNull(tile(11))
        // Type 11 starts no screen and sends only the flashlight broadcast.
        assertEquals("com.dalrotor.cleaner.antivirus.maxsecurityanti.action.flashlight", shadowOf(app()).broadcastIntents.last().action)
        assertNull(tile(7))
        assertEquals(listOf<Int>(), cleared())
    }
}
