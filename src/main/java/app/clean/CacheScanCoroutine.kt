/*
 * Scans the per-app cache folders under external storage and totals them into one cache group for
 * the clean screen. For each installed app whose cache folder exists, it builds an item, has the
 * activity add up its file sizes, and keeps it only if the size is above zero. Each kept item
 * pushes the running total to the cache size text on the main thread. When the loop ends, the
 * group is stored on the activity and checkAllSearchFinished is called, as the file scan also
 * does.
 */
package app.clean

import android.content.pm.PackageManager
import android.widget.TextView
import app.animation.AppIconLoader
import app.data.CacheGroup
import app.data.CacheItem
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CacheScanCoroutine(
    private val activity: CleanActivity
) {
    suspend fun execute() {
        val title = activity.getString(R.string.clean_cache)
        val items = mutableListOf<CacheItem>()
        val tempGroup = CacheGroup(title, 0L, items, true)

        val packageManager = activity.packageManager
        val installedApps = packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)
        val appStorageRoot = activity.externalCacheDir
        if (appStorageRoot != null && installedApps != null) {
            // externalCacheDir sits at Android/data/<this package>/cache, so going up twice gives
            // Android/data, e.g. /storage/emulated/0/Android/data.
            val rootPath = "${appStorageRoot.parentFile?.parent}"

            for (app in installedApps) {
                if (app == null) continue

                // For package a.b this gives rootPath/a.b/cache/.
                val address = "$rootPath/${app.packageName}/cache/"
                val file = File(address)
                if (file.exists().not()) continue

                // size file
                val cacheItem =
                    CacheItem(
                        app.loadLabel(activity.packageManager).toString(),
                        address,
                        0,
                        app,
                        0,
                        true
                    )
                // The item starts at size 0, and the check below reads whatever size
                // accumulateFileSizes leaves in it.
                activity.accumulateFileSizes(file, cacheItem)

                // Folders that add up to zero bytes are skipped, so they neither appear nor change
                // the total.
                if (cacheItem.size > 0) {
                    tempGroup.items.add(cacheItem)
                    tempGroup.size += cacheItem.size

                    // This block runs once per kept app, so the label grows as the scan goes on.
                    withContext(Dispatchers.Main) {
                        activity.logSize = tempGroup.size
                        val tvSizeCache =
                            activity.findViewById<TextView>(R.id.tvCache)
                        val formatted = AppIconLoader.formatSize(activity.logSize, true)
                        tvSizeCache.text = formatted
                        activity.updateTotalSize()
                    }
                }
            }
        }
        // Reached even when the storage root or app list is null, so the activity still gets a
        // group, possibly empty.
        withContext(Dispatchers.Main) {
            activity.tempGroup = tempGroup
            activity.checkAllSearchFinished()
        }
    }
}
