/*
 * Settings screen that hosts a PreferenceFragmentCompat, built from R.xml.popup_preference, inside
 * R.id.container, with a back arrow in its own layout.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.settings

import android.os.Bundle
import android.widget.ImageView
import androidx.preference.PreferenceFragmentCompat
import app.ui.base.BaseActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

/**
 * Switches for the popups: "pref_popup_enabled" and "pref_uninstall_dialog_enabled", stored in the
 * default preferences file that PreferencesSettings reads.
 */
class PopupPreferenceActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_popup_settings)
    // Goes through the dispatcher, so registered back callbacks run just as for the system back
    // button; the safe call tolerates a layout without the arrow.
    findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    // replace runs on every onCreate, also after a rotation, so a restored fragment is swapped for
    // a fresh one rather than stacked under it.
    supportFragmentManager.beginTransaction().apply {
      replace(R.id.container, PopupPreferenceFragment())
      commit()
    }
  }

  class PopupPreferenceFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
      // The switches save their state to the default SharedPreferences themselves; nothing in this
      // activity reads them.
      addPreferencesFromResource(R.xml.popup_preference)
    }
  }
}
