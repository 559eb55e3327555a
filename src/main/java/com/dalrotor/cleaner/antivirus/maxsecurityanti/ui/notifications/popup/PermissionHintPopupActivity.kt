package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.popup

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.base.BaseActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

/**
 * A small hint shown over the notification-listener settings: it tells the user which entry to
 * switch on. A tap anywhere closes it and leaves the settings screen in front.
 */
class PermissionHintPopupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_permission_hint)
        findViewById<TextView>(R.id.tvHint)!!.text =
            getString(R.string.permission_hint_desc, getString(R.string.app_name))
        findViewById<View>(R.id.root)!!.setOnClickListener { finish() }
    }
}
