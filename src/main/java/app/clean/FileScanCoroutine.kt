/*
 * Collects APK files and temporary files from external storage into two groups for the clean
 * screen. Both groups start empty and are passed with the storage root to the activity's
 * fillChildItemLists. Then, on the main thread, they are stored on the activity and
 * checkAllSearchFinished is called.
 */
package app.clean

import android.os.Environment
import app.data.CacheGroup
import app.data.CacheItem
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileScanCoroutine(
    private val activity: CleanActivity,
) {
    suspend fun execute() {
        val title = activity.getString(R.string.clean_apk)
        val items = mutableListOf<CacheItem>()
        val apkList = CacheGroup(title, 0L, items, true)

        val titleLog = activity.getString(R.string.clean_temp)
        val itemsLog = mutableListOf<CacheItem>()
        val logList = CacheGroup(titleLog, 0L, itemsLog, true)

        // fillChildItemLists gets the groups in this order, APK first, then temporary, and the
        // same objects are stored afterwards.
        val groups = arrayOf<CacheGroup?>(apkList, logList)

        val file = Environment.getExternalStorageDirectory()
        val packageManager = activity.packageManager

        activity.fillChildItemLists(packageManager, file, groups)

        // Update UI on Main thread
        withContext(Dispatchers.Main) {
            activity.apkGroup = apkList
            activity.logGroup = logList
            activity.checkAllSearchFinished()
        }
    }
}
