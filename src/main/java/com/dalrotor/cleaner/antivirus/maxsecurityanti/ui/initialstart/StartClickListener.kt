/*
 * Dispatches clicks from the first-launch screen by an action code. Code 0 checks storage write
 * access and either asks for it with request code 1002 or starts the progress count at once. Code
 * 1 opens the privacy screen, and any other code throws.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart

import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import app.animation.AppIconLoader
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy.PrivacyActivity
import timber.log.Timber

internal class StartClickListener(
  private val action: Int,
  private val activity: InitialStartFlowActivity,
) : View.OnClickListener {
  public override fun onClick(v: View) {
    when (action) {
      0 -> {
        val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        // Below Android M permissions are granted at install, so the check is skipped and the
        // count starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
          !(
            AppIconLoader.hasPermissions(
              activity,
              permissions,
            )
          )
        ) {
          try {
            // The answer arrives in InitialStartFlowActivity.onRequestPermissionsResult, which
            // starts the count.
            ActivityCompat.requestPermissions(
              activity,
              permissions,
              1002,
            )
            return
          } catch (e: Exception) {
            Timber.e(e.getLocalizedMessage())
            return
          }
        } else {
          activity.runUpdate()
          return
        }
      }

      1 -> {
        PrivacyActivity.Companion.start(activity)
        return
      }

      else -> throw NullPointerException()
    }
  }
}
