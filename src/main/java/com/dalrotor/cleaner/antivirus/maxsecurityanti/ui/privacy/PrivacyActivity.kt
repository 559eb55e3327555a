package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.ui.base.BaseActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity

/**
 * Shows the privacy policy. Opened from the splash ("from_splash" = true), which has already
 * finished, it goes on to the main screen when closed; otherwise it returns to its caller.
 */
class PrivacyActivity : BaseActivity() {

    private var fromSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        fromSplash = intent?.getBooleanExtra(EXTRA_FROM_SPLASH, false) ?: false
        findViewById<Button>(R.id.btnClose).setOnClickListener { close() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        if (fromSplash) {
            MainActivity.start(this)
        }
        finish()
    }

    companion object {
        const val EXTRA_FROM_SPLASH = "from_splash"

        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }
}
