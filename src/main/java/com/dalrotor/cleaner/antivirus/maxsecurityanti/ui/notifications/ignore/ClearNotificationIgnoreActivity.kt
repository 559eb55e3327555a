/*
 * Lets the user choose apps to keep out of notification clearing, stored as a set of package names
 * in AppSettings. onCreate reads the stored set first and then starts the app scan, whose result
 * comes back to onAppsLoaded. That method marks the stored packages as checked, sorts checked apps
 * to the top and refreshes the shared list. Each tap in onAppClicked edits the set and writes it
 * back at once, and a back press writes it again.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.ignore

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.AppIconLoader
import app.animation.AppListListener
import app.notif.blocked.BlockedAppAdapter
import app.ui.base.BaseActivity
import app.data.repository.AppSettings
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import app.data.model.AppInfo
import kotlinx.android.synthetic.main.activity_clear_notification_ignore.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ClearNotificationIgnoreActivity : BaseActivity(),
    AppListListener, BlockedAppAdapter.OnAppClickListener {

    /**
     * Handed to the adapter by reference, so onAppsLoaded refills it in place and the adapter sees
     * the new rows.
     */
    private val apps = arrayListOf<AppInfo>()
    private lateinit var adapter: BlockedAppAdapter
    private var ignoredPackages = mutableSetOf<String>()

    private val ignoreStore : AppSettings by inject()

    override fun onAppClicked(app: AppInfo) {
        val packageName = app.applicationInfo.packageName
        if (app.checked) {
            ignoredPackages.add(packageName)
        } else {
            ignoredPackages.remove(packageName)
        }
        // Saving the whole set on every tap keeps changes even when the screen closes through
        // ivBack, which saves nothing itself.
        ignoreStore.setIgnoreClearNotificationApps(ignoredPackages)
    }

    override fun onAppsLoaded(loadedApps: ArrayList<AppInfo>) {
        for (app in loadedApps) {
            if (ignoredPackages.contains(app.applicationInfo.packageName)) {
                app.checked = true
            }
        }

        if (loadedApps.size > 1) {
            loadedApps.sortWith(AppCheckedComparator())
        }
        apps.clear()
        apps.addAll(loadedApps)
        adapter.notifyDataSetChanged()

        // The progress bar is hidden only once the scan delivers its apps, even when that list is
        // empty.
        pbLoading.visibility = View.GONE

    }

    override fun onBackPressed() {
        ignoreStore.setIgnoreClearNotificationApps(ignoredPackages)
        exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clear_notification_ignore)

        adapter = BlockedAppAdapter(apps, this)

        recyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        recyclerView.adapter = adapter

        ivBack.setOnClickListener { finish() }

        // Loaded before the app scan starts so that onAppsLoaded can mark the stored packages as
        // checked.
        ignoredPackages = ignoreStore.getIgnoreClearNotificationApps()
        // Installed apps are delivered back through onAppsLoaded
        lifecycleScope.launch(Dispatchers.Main) {
            AppIconLoader.loadApps(this@ClearNotificationIgnoreActivity, packageManager, true)
        }
    }



    companion object {

        private val TAG = ClearNotificationIgnoreActivity::class.java.simpleName

    }

    private class AppCheckedComparator: Comparator<AppInfo> {
        override fun compare(p0: AppInfo, p1: AppInfo): Int {
            // Negation sorts checked apps first: for a checked A and an unchecked B,
            // false.compareTo(true) is -1, so A comes before B. The sort is stable, so each group
            // keeps its loaded order.
            return (!p0.checked).compareTo(!p1.checked)
        }
    }
}
