/*
 * Checks that appOpenManager.currentActivity points to the last activity started or resumed, stays
 * on PrivacyActivity when MainActivity is destroyed, and becomes null when another instance of the
 * current activity's class is destroyed.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.data.ads

import android.content.Intent
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy.PrivacyActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric

class AppOpenManagerTest : AppTestBase() {

    @Test
    fun `the app's tracker follows the activity last started or resumed, and forgets a destroyed class`() {
        val tracker = app().appOpenManager
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertSame(main.get(), tracker.currentActivity)
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, Intent(app(), PrivacyActivity::class.java)).setup()
        main.pause().stop().destroy()
        assertSame(privacy.get(), tracker.currentActivity)
        // This second PrivacyActivity is only created and then destroyed; the current one was a
        // different instance. The null expected afterwards shows that the tracker clears on a
        // matching class, not on the same object.
        val older = Robolectric.buildActivity(PrivacyActivity::class.java).create()
        older.destroy()
        assertNull(tracker.currentActivity)
    }
}
