package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.subscribe

import android.view.View
import android.widget.TextView
import app.data.repository.PreferencesSettings
import app.settings.openSettingsTab
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SubscribeActivityTest : AppTestBase() {

    @Test
    fun `with no store the offer stays unpaid, and close returns to the caller or opens the main screen`() {
        openSettingsTab().findViewById<View>(R.id.llPremium).performClick()
        val intent = shadowOf(app()).nextStartedActivity
        val controller = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup()
        idle()
        val screen = controller.get()
        assertEquals(app().getString(R.string.subscribe_no_price), screen.findViewById<TextView>(R.id.tvPrice).text.toString())
        screen.findViewById<View>(R.id.btnSubscribe).performClick()
        assertEquals(app().getString(R.string.subscribe_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(PreferencesSettings(app()).isPremium)
        screen.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(app()).nextStartedActivity)
        controller.destroy()

        val fromMain = Robolectric.buildActivity(SubscribeActivity::class.java, intent.putExtra("main", true)).setup().get()
        fromMain.onBackPressed()
        assertTrue(fromMain.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
    }
}
