/*
 * Hosts the lock settings. The activity wires a back arrow and puts LockPreferenceFragment into
 * its container, and the fragment loads the lock_preference XML and listens on two keys. Clicking
 * the reset-password entry opens LockCreateActivity with extra type 3. A change to
 * lock_after_close_app sends a broadcast with action PREF_CHANGE and is then accepted.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.base.BaseActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

class LockPreferenceActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_lock_settings)
    findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    supportFragmentManager.beginTransaction().apply {
      // The saved state is not checked, so after a configuration change the restored fragment is
      // replaced by a fresh one.
      replace(R.id.container, LockPreferenceFragment())
      commit()
    }
  }

  class LockPreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
      (activity as LockPreferenceActivity).sendBroadcast(Intent("PREF_CHANGE"))
      // Returning true lets the preference store newValue; false would reject the change.
      return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
      (activity as LockPreferenceActivity).apply {
        startActivity(
          Intent(
            this@apply,
            LockCreateActivity::class.java,
          ).apply {
            putExtra(
              "type",
              3,
            )
          }
        )
      }
      return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
      addPreferencesFromResource(R.xml.lock_preference)
      val pref = findPreference<Preference>("pref_reset_pass")
      val pref2 = findPreference<Preference>("lock_after_close_app")
      // A click on the reset opens the pattern screen, a change sends "PREF_CHANGE"; a key missing from the XML leaves
      // its preference null and skipped.
      pref?.onPreferenceClickListener = this
      pref2?.onPreferenceChangeListener = this
    }

    override fun onDestroyView() {
      super.onDestroyView()
    }
  }

}
