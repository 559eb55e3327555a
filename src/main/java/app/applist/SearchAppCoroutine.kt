/*
 * Builds the list of user-installed launchable apps for the app screen and hands it to the
 * activity on the main thread. execute queries launcher activities, drops this app, system apps
 * and home-screen entries, labels each remaining one and sorts them by name. Only after that does
 * it replace the activity's appList contents, refresh its adapter and swap the loading view for
 * the content.
 */
package app.applist

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.data.model.AppInfo
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchAppCoroutine(
    private val activity: AppActivity,
) {
    suspend fun execute() {
        val tempList = mutableListOf<AppInfo>()

        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // GET_RESOLVED_FILTER fills info.filter, which the home-category check below reads.
        val resolveInfos =
            activity.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)

        for (info in resolveInfos) {
            val applicationInfo = info.activityInfo.applicationInfo
            if (applicationInfo != null) {
                val packageName = applicationInfo.packageName
                // An entry is kept only when it is not this app, lacks FLAG_SYSTEM, and its
                // matched filter is not a home filter; a null filter counts as not home.
                if (packageName != activity.packageName &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 &&
                    (info.filter?.hasCategory(Intent.CATEGORY_HOME) != true)
                ) {
                    val appInfo =
                        AppInfo(applicationInfo.loadLabel(activity.packageManager).toString(), applicationInfo, true, null)
                    tempList.add(appInfo)
                }
            }
        }
        // String.compareTo is case-sensitive, so "Zoom" sorts before "alarm".
        tempList.sortWith(AppNameComparator)

        // tempList is finished before this block, so the adapter never sees a half-built list, and
        // the views are touched only on the main thread.
        withContext(Dispatchers.Main) {
            activity.appList.clear()
            activity.appList.addAll(tempList)
            activity.adapter.notifyDataSetChanged()
            activity.findViewById<FrameLayout>(R.id.flLoading)!!.visibility = View.GONE
            activity.findViewById<Button>(R.id.btnClean)!!.visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.llContent)!!.visibility = View.VISIBLE
        }
    }

    private object AppNameComparator : Comparator<AppInfo> {
        override fun compare(obj1: AppInfo, obj2: AppInfo): Int {
            return obj1.name.compareTo(obj2.name)
        }
    }
}
