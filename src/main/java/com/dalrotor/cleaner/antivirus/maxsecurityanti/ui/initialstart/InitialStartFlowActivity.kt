/*
 * Runs the first-launch screen. On creation it colours and sizes the circular progress bar, starts
 * the ring animations, and hands the start button and the underlined privacy text to
 * StartClickListener with actions 0 and 1. Once storage access is already held, or after any
 * permission result arrives, runUpdate hides the splash layout and shows the process layout. It
 * then counts from 1 to 100 on the main thread, finishes and opens InitialStartFlowFinalActivity.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import app.animation.RingAnimations
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InitialStartFlowActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_initial_start)
    findViewById<CircularProgressBar>(R.id.cpbPercent).run {
      setProgressColor(
        ContextCompat.getColor(
          this@InitialStartFlowActivity,
          R.color.greenCold,
        ),
      )
      setProgressWidth(resources.getDimension(R.dimen.progress_width).toInt())
    }
    RingAnimations.startRingAnimations(
      findViewById(R.id.ivRingSmall),
      (findViewById(R.id.ivRingLight)),
      findViewById(R.id.ivRingBig),
    )
    findViewById<Button>(R.id.btnStart)
      .setOnClickListener(StartClickListener(DEFAULT_ARG,this@InitialStartFlowActivity))
    findViewById<TextView>(R.id.tvPrivacy).paint?.isUnderlineText = true
    findViewById<TextView>(R.id.tvPrivacy)
      .setOnClickListener(StartClickListener(1,this@InitialStartFlowActivity))
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
  ) {
    // The count starts whatever the grant result or request code is, so a denied request still
    // moves the flow forward.
    runUpdate()
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  // Counts the progress up to 100 before moving on to the final start screen.
  fun runUpdate() {
    findViewById<ConstraintLayout>(R.id.clSplash).visibility = View.GONE
    findViewById<ConstraintLayout>(R.id.clProcess).visibility = View.VISIBLE
    // lifecycleScope cancels this coroutine when the activity is destroyed, so leaving the screen
    // stops the count and the final screen is never opened.
    lifecycleScope.launchWhenCreated {
      withContext(Dispatchers.Main) {
        // Each of the 100 steps waits 100 ms, so the count takes about 10 seconds before the 1.5
        // second pause.
        for (i in 1..100) {
          delay(100)
          findViewById<TextView>(R.id.tvPercent).text = "$i"
          findViewById<CircularProgressBar>(R.id.cpbPercent).setAnimatedProgress(i)
        }
        delay(1500)
        finish()
        startActivity(
          Intent(
            this@InitialStartFlowActivity,
            InitialStartFlowFinalActivity::class.java,
          ),
        )
      }
    }
  }

  companion object {
    /**
     * Action code that StartClickListener treats as the storage-permission check; the privacy link
     * passes 1 inline instead.
     */
    const val DEFAULT_ARG = 0
  }
}
