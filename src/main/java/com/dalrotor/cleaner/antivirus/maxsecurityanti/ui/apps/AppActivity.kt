/*
 * Lists installed apps and, when the button is pressed, stops each app's background processes one
 * at a time while showing progress, then opens a finish screen. The "TYPE" extra picks the
 * wording: 5 swaps in the battery texts, and any other value keeps the layout's texts. On the
 * finish screen, 4 (also the default) picks the cooling message. appList is the one list shared by
 * the adapter, the select-all checkbox and the stop loop, and the adapter shows changes to it only
 * after notifyDataSetChanged.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.model.AppInfo
import app.ui.base.BaseActivity
import app.applist.AppListAdapter as AppAdapter
import app.animation.AppIconLoader.getActivityManager
import app.animation.AppIconLoader.loadAppIcon
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import kotlinx.android.synthetic.main.activity_apps.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppActivity: BaseActivity(), AppAdapter.AppSelectionListener {
    val appList = arrayListOf<AppInfo>()
    var adapter = AppAdapter(appList, this)
    /**
     * Stays 4 unless the starting intent carries another "TYPE" value.
     */
    private var type = 4

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            // Writes the screen type into the "TYPE" extra that onCreate reads back.
            val intent = Intent(context, AppActivity::class.java)
            intent.putExtra("TYPE", type)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apps)

        type = intent.getIntExtra("TYPE",4)
        intent?.getBooleanExtra("flag_start", false)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        ivBack.setOnClickListener { finish() }

        if(type == 5) { //battery optimize
            tvTitle.setText(R.string.battery_optimize)
            tvDesc.setText(R.string.battery_optimize_desc)
            tvAllApps.setText(R.string.battery_apps)
            btnClean.setText(R.string.battery_optimize)
        }

        btnClean.setOnClickListener {
            // Runs on Main so the view changes and the progress updates in stopApps happen on the
            // UI thread, while the suspending delays keep that thread free.
            lifecycleScope.launch(Dispatchers.Main) {
                llData.visibility = View.GONE
                clProcess.visibility = View.VISIBLE
                stopApps()
                // Example: type 4 gives the "cpu cooled" message, and 5 or any other value gives
                // the "time increased" one; the type is passed on as well.
                startActivity(FinishActivity.createIntent(this@AppActivity, if(type == 4) getString(R.string.finish_cpu_cooled) else getString(R.string.finish_time_increased), type))
                // Called after startActivity so going back does not return to this list.
                finish()
            }
        }

        // Sets every item's checked flag to the checkbox state and redraws the list.
        cbDel.setOnCheckedChangeListener { buttonView, isChecked ->
            appList.forEach {
                it.checked = isChecked
                adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            app.applist.SearchAppCoroutine(this@AppActivity).execute()
        }
    }

    private suspend fun loadApps() {
        withContext(Dispatchers.IO) {
            val apps = packageManager.getInstalledApplications(0).map { info ->
                AppInfo(packageManager.getApplicationLabel(info).toString(), info, false)
            }
            withContext(Dispatchers.Main) {
                appList.addAll(apps)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private suspend fun stopApps() {
        // Example: with 12 apps this is "12", and the progress text then counts 1 of 12 up to 12
        // of 12.
        val total = appList.size.toString()
        var counter = 0
        // Every listed app is handled here, whether or not its checked flag is set.
        appList.forEach {
            // This half-second pause spaces out the updates, so 12 apps take about six seconds.
            delay(500L)
            // If getActivityManager returns null, the kill is skipped but the icon, name and
            // counter still update.
            getActivityManager(this)?.killBackgroundProcesses(it.applicationInfo.packageName)
            loadAppIcon(ivAppIcon, this, it.applicationInfo)
            val text = String.format(getString(R.string.hibernating_app), it.name)
            tvApp.text = text
            counter++
            tvTotalProgress.text = String.format(getString(R.string.stop_app_progress), counter.toString(), total)
        }
    }

    override fun onAppSelected(app: AppInfo) {
    }

}
