/*
 * Tests the settings tab that MainActivity shows for the "type" extra 7. openSettingsTab drains
 * the activities recorded at startup, so that each click in the tests reads only what that click
 * started. The tests check that each row opens its screen, that the popup switches write what
 * PreferencesSettings reads, and that the rate row falls back to a web address when the store
 * intent has no handler. They also check that the ad area binds a delivered ad, hides empty parts
 * of one, and disappears along with the premium row once Hawk's is_subscribe flag is set.
 */
package app.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.data.ads.NativeAdBinder
import app.data.repository.PreferencesSettings
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock.LockPreferenceActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.ignore.ClearNotificationIgnoreActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy.PrivacyActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.settings.PopupPreferenceActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.subscribe.SubscribeActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the main screen on the settings tab (7) as the app does, and returns the tab's view. */
fun openSettingsTab(): View {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("type", 7)).setup().get()
    // Lets work posted during startup run before the tab is read.
    shadowOf(Looper.getMainLooper()).idle()
    // Each call consumes one recorded start; looping until null empties the record.
    while (shadowOf(app).nextStartedActivity != null) Unit
    // first throws if no SettingsFragment is attached, and requireView throws if its view has not
    // been created.
    return main.supportFragmentManager.fragments.first { it is SettingsFragment }.requireView()
}

class SettingsTabTest : AppTestBase() {

    /**
     * Returns the one activity the click started, or null if it started none, and consumes it from
     * the record.
     */
    private fun click(tab: View, row: Int): Intent? {
        tab.findViewById<View>(row).performClick()
        return shadowOf(app()).nextStartedActivity
    }

    @Test
    fun `each row opens its screen and the popup switches change what the settings read`() {
        val tab = openSettingsTab()
        for ((row, screen) in listOf(R.id.llLockApp to LockPreferenceActivity::class.java,
            R.id.llClearNotif to ClearNotificationIgnoreActivity::class.java, R.id.llPrivacy to PrivacyActivity::class.java,
            R.id.llPremium to SubscribeActivity::class.java, R.id.llNotification to PopupPreferenceActivity::class.java)) {
            // Because click consumes the record, each row is matched only against its own start.
            assertEquals(screen.name, click(tab, row)!!.component!!.className)
        }
        // The intent from the Notification row builds the actual preference screen, so the
        // switches changed are the ones the app shows.
        val popups = Robolectric.buildActivity(PopupPreferenceActivity::class.java, click(tab, R.id.llNotification)).setup().get()
        val fragment = popups.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        // performClick toggles each switch once. The assertions below expect false afterwards, so
        // both switches must start checked.
        for (key in listOf("pref_popup_enabled", "pref_uninstall_dialog_enabled")) {
            fragment.findPreference<SwitchPreferenceCompat>(key)!!.performClick()
        }
        // A new PreferencesSettings reads the stored values rather than any in-memory state of the
        // screen.
        val settings = PreferencesSettings(app())
        assertFalse(settings.isPopupEnabled)
        assertFalse(settings.isUninstallDialogEnabled)
        // With MobileAds.fill left off, the ad area stays hidden.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.rlAd).visibility)
    }

    @Test
    fun `rate opens the store app, or the store's web page when no app takes it`() {
        val tab = openSettingsTab()
        val market = click(tab, R.id.llRate)!!
        assertEquals(Uri.parse("market://details?id=${app().packageName}"), market.data)
        // With checkActivities(true), startActivity throws when nothing resolves the intent. The
        // market intent has no resolver, so the second click must fall back to the web address,
        // which gets a browser ResolveInfo so it can start.
        shadowOf(app()).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app().packageName}"))
        shadowOf(app().packageManager).addResolveInfoForIntent(web,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        assertEquals(web.data, click(tab, R.id.llRate)!!.data)
    }

    @Test
    fun `a delivered ad is bound into the ad area, and premium hides the premium row and the ad`() {
        // The flag is static, so the finally block turns it off again for later tests in the same
        // JVM.
        MobileAds.fill = true
        try {
            val tab = openSettingsTab()
            assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.rlAd).visibility)
            val adView = tab.findViewById<UnifiedNativeAdView>(R.id.adView)
            assertEquals(listOf("Test ad", "A plain test ad.", "Open"),
                listOf(R.id.ad_headline, R.id.ad_body, R.id.btnFinalAction).map { adView.findViewById<TextView>(it).text.toString() })
            assertNotNull(adView.nativeAd)
            // An ad with only a headline: its null body and call to action are expected INVISIBLE
            // and its null icon GONE.
            NativeAdBinder.bindNativeAd(object : UnifiedNativeAd() {
                override fun getHeadline() = "Plain"
                override fun getBody(): String? = null
                override fun getCallToAction(): String? = null
                override fun getIcon(): NativeAd.Image? = null
                override fun destroy() {}
            }, adView)
            assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.GONE),
                listOf(R.id.ad_body, R.id.btnFinalAction, R.id.ad_app_icon).map { adView.findViewById<View>(it).visibility })

            // After the flag is set, a freshly opened tab shows neither the premium row nor any
            // part of the ad.
            Hawk.put("is_subscribe", true)
            val premium = openSettingsTab()
            assertEquals(listOf(View.GONE, View.GONE, View.GONE),
                listOf(R.id.llPremium, R.id.adView, R.id.rlAd).map { premium.findViewById<View>(it).visibility })
        } finally {
            MobileAds.fill = false
        }
    }
}
