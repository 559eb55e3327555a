/*
 * Picks where the app goes at startup. The first launch opens the initial start flow. A launch
 * whose previous recorded start was not today opens the daily offer. Any other launch shows
 * animated rings and a privacy link, then opens the main screen after three seconds. That wait is
 * a coroutine started in onStart and cancelled in onStop.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.splash

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.animation.RingAnimations
import app.data.repository.AppSettings
import app.ui.base.BaseActivity
import app.ui.splash.PrivacyNavigationListener
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.dailyoffer.DailyOfferActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart.InitialStartFlowActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class SplashActivity : BaseActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the settings should be read from one thread
     * only, as here on the main thread.
     */
    private val preferencesLazy = lazy(LazyThreadSafetyMode.NONE) {
        get<AppSettings>()
    }

    @JvmField var delayJob: Job? = null

    var navigationPending = true

    private val preferences: AppSettings
        get() = preferencesLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The very first launch goes through the initial start flow
        preferences.launchCount++
        if (preferences.launchCount == 1) {
            finish()
            startActivity(Intent(this, InitialStartFlowActivity::class.java))
            return
        }


        setContentView(R.layout.activity_splash)

        // The new time is saved before the day check. So a start at 9:00 after one yesterday opens
        // the offer, while a later start that day sees 9:00 and does not.
        val lastStart = preferences.lastAppStartTime
        val now = System.currentTimeMillis()
        preferences.lastAppStartTime = now

        if (!DateUtils.isToday(lastStart)) {
            finish()
            startActivity(Intent(this, DailyOfferActivity::class.java))

            return
        }

        val ringSmall = findViewById<ImageView>(R.id.ivRingSmall)
        val ringLight = findViewById<ImageView>(R.id.ivRingLight)
        val ringBig = findViewById<ImageView>(R.id.ivRingBig)
        RingAnimations.startRingAnimations(ringSmall, ringLight, ringBig)
        findViewById<TextView>(R.id.tvPrivacy).paint?.isUnderlineText = true

        findViewById<TextView>(R.id.tvPrivacy).setOnClickListener(
            PrivacyNavigationListener(
                this
            )
        )
    }

    override fun onStart() {
        super.onStart()
        if (isFinishing) return // finished in onCreate: Android skips onStart then, hosts may not
        delayJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)

            // The flag is cleared before navigating, so this block opens MainActivity at most once
            // while the flag stays false.
            if (navigationPending) {
                navigationPending = false
                val interventionTime = System.currentTimeMillis()

                finish()
                MainActivity.start(this@SplashActivity)
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the splash stops the wait; the next onStart starts it again.
        delayJob?.cancel()
    }
}
