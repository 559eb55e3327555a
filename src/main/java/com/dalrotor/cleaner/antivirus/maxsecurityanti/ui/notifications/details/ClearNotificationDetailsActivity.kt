/*
 * Shows the notifications of one app, named by the "package_name" extra, and closes at once if
 * that extra is null or empty. The header takes the app's icon and label from PackageManager. The
 * list is filled from the view model's appNotifications LiveData through DetailsListObserver, and
 * the adapter reports taps back to onItemClick. The Clear button asks the view model to cancel
 * every notification of that package and then closes the screen. The view model is created last in
 * onCreate, which works because its only other use is the Clear click handler, which runs after
 * onCreate returns.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.details

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.AppIconLoader
import app.notifications.details.DetailsListObserver
import app.notifications.details.NotificationDetailsAdapter
import app.notifications.details.NotificationDetailsAdapter.NotificationItemListener
import app.notifications.details.NotificationDetailsViewModel
import app.ui.base.BaseActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import app.data.model.NotificationItem
import kotlinx.android.synthetic.main.activity_clear_notification_details.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ClearNotificationDetailsActivity : BaseActivity(),
    NotificationItemListener {

    lateinit var adapter: NotificationDetailsAdapter
    private lateinit var viewModel: NotificationDetailsViewModel

    override fun onItemClick(item: NotificationItem) {
        val target = item.packageName
        // Null when the package has no launchable activity or is not installed, so the tap then
        // does nothing.
        val intent = packageManager?.getLaunchIntentForPackage(target)
        if (intent != null) {
            // This assignment replaces any flags the returned intent carried, and the target app
            // starts as a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clear_notification_details)

        val packageName = intent?.getStringExtra("package_name")
        // The return leaves the list, the buttons and the view model unset, since finish() alone
        // would not stop the rest of onCreate.
        if (packageName.isNullOrEmpty()) {
            Timber.e("#wtf package name: $packageName")
            finish()
            return
        }

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = NotificationDetailsAdapter(packageManager, this)
        recyclerView.adapter = adapter

        ivBack.setOnClickListener { finish() }
        btnClear?.setOnClickListener {
            viewModel.cancelAllByPackage(packageName)
            finish()
        }

        // An unknown package throws NameNotFoundException, which leaves the icon and name at their
        // layout defaults while the list still loads.
        try {
            val appInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo != null) {
                AppIconLoader.loadAppIcon(ivAppIcon, this, appInfo)
                tvAppName.text = packageManager.getApplicationLabel(appInfo)
            }
        } catch (ignore: PackageManager.NameNotFoundException) {
        }

        // The package name is passed to the view model as its Koin parameter.
        viewModel = getViewModel { parametersOf(packageName) }
        viewModel.appNotifications.observe(this, DetailsListObserver<Any>(this))
    }

    /** The views DetailsListObserver toggles, looked up in this screen's layout. */
    fun getCachedView(id: Int): View? = findViewById(id)

    companion object {

        private val TAG = ClearNotificationDetailsActivity::class.java.simpleName

        /** Read by ClearNotificationFragment when it opens this screen; holds no instance. */
        @JvmField
        val NONE: ClearNotificationDetailsActivity? = null

    }
}
