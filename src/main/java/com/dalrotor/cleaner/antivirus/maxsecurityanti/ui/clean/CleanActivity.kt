/*
 * Finds junk files, lists them in groups and deletes the ones the user leaves checked. onCreate
 * runs CacheScanCoroutine and then FileScanCoroutine off the main thread while ring animations
 * play. fillChildItemLists and accumulateFileSizes add CacheItem entries and byte counts to
 * CacheGroup objects, and setSizeText and updateTotalSize push running totals to the labels on the
 * main thread. checkAllSearchFinished does nothing until the apk, temp and log groups are all set,
 * then either moves on to FinishActivity or shows the expandable list. The clean button collects
 * the checked paths, deletes them in a background job and opens FinishActivity with the freed
 * size.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.data.CacheGroup
import app.data.CacheItem
import app.ui.base.BaseActivity
import app.clean.CacheScanCoroutine
import app.clean.CleanFilesJob
import app.clean.ExpandableItemAdapter
import app.clean.FileScanCoroutine
import app.animation.AppIconLoader
import app.animation.RingAnimations
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class CleanActivity : BaseActivity(), ExpandableItemAdapter.ExpandListener {

    /**
     * Running byte totals shown in the apk and temp labels; updateTotalSize adds all three to get
     * the headline figure.
     */
    var tempSize = 0.toLong()
    var apkSize = 0.toLong()
    var logSize = 0.toLong()
    /**
     * Each group stays null until its search delivers it, and checkAllSearchFinished treats null
     * as still searching.
     */
    var apkGroup: CacheGroup? = null
    var tempGroup: CacheGroup? = null
    var logGroup: CacheGroup? = null
    /**
     * Null until all three groups exist, then holds them in the order temp, apk, log, which is the
     * order the adapter receives and the clean button walks.
     */
    var junkGroups: ArrayList<CacheGroup?>? = null

    // sorts items by size, largest first
    class SizeComparator : Comparator<CacheItem> {
        /**
         * Arguments are swapped so larger sizes sort first: for sizes 10 and 30, compare returns
         * compareValues(30, 10) > 0, so 10 goes after 30.
         */
        override fun compare(item: CacheItem, otherItem: CacheItem): Int {
            return compareValues(otherItem.size, item.size)
        }

        companion object {
            /**
             * Three instances with the same behaviour, one for each group's sort.
             */
            @JvmField
            val sizeSorterFirst = SizeComparator()
            @JvmField
            val sizeSorterSecond = SizeComparator()
            @JvmField
            val sizeSorterThird = SizeComparator()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean)
        // Closing leaves the screen without deleting anything.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }

        findViewById<Button>(R.id.btnClean).setOnClickListener {
            // Adds up the byte size of every checked item across all groups; items in a null group
            // would throw, so this relies on junkGroups holding only the three set groups.
            var size: Long = 0
            val paths = ArrayList<String?>()

            // get all checked items
            if (junkGroups != null) {
                for (group in junkGroups!!) {
                    for (item in group!!.items) {
                        if (item.checked) {
                            paths.add(item.path)
                            size += item.size
                        }
                    }
                }

                // delete checked items
                GlobalScope.launch(Dispatchers.Default) {
                    CleanFilesJob(this@CleanActivity, paths, null).invokeSuspend(Unit)
                }
            }
            // Stays empty when nothing checked or nothing was found, so FinishActivity then gets
            // an empty status.
            var status = ""
            if (size > 0) {
                val bytes = AppIconLoader.formatFileSize(size, true)
                status =
                    bytes + " " + this@CleanActivity.getString(R.string.finish_junk_cleared)
            }
            val intent = Intent(this@CleanActivity, FinishActivity::class.java)
            intent.putExtra("status", status)
            // Type 3 matches the value the no-junk path passes to FinishActivity.createIntent.
            intent.putExtra("type", 3)
            startActivity(intent)
            finish()
        }

        // The two withContext blocks run one after the other, so FileScanCoroutine starts only
        // after CacheScanCoroutine's execute returns.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Default) {
                // start files search
                CacheScanCoroutine(this@CleanActivity).execute()
            }
            withContext(Dispatchers.Default) {
                //start apk file search
                FileScanCoroutine(this@CleanActivity).execute()
            }
        }


        val rocketLogo = findViewById<ImageView>(R.id.ivRingSmall)
        val circleLogo = findViewById<ImageView>(R.id.ivRingLight)
        val circleSLogo = findViewById<ImageView>(R.id.ivRingBig)
        RingAnimations.startRingAnimations(rocketLogo, circleLogo, circleSLogo)
    }


    /**
     * Toggles the tapped group: a group that was open is collapsed, otherwise it is expanded.
     */
    override fun onGroupClicked(pos: Int, wasExpanded: Boolean) {
        if (wasExpanded) findViewById<ExpandableListView>(R.id.elv).collapseGroup(pos) else findViewById<ExpandableListView>(
            R.id.elv
        ).expandGroup(pos)
    }


    /**
     * May be called any number of times; only a call made after all three groups are set switches
     * views, sorts and fills the list.
     */
    fun checkAllSearchFinished() {
        if ((apkGroup == null) || (tempGroup == null) || (logGroup == null)) {
            return
        }

        // show files
        findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.GONE
        findViewById<LinearLayout>(R.id.rlClean).visibility = View.VISIBLE
        junkGroups = java.util.ArrayList()

        //sort lists
        logGroup!!.items.sortWith(SizeComparator.sizeSorterFirst)
        apkGroup!!.items.sortWith(SizeComparator.sizeSorterSecond)
        tempGroup!!.items.sortWith(SizeComparator.sizeSorterThird)

        //fill groups
        junkGroups!!.add(tempGroup)
        junkGroups!!.add(apkGroup)
        junkGroups!!.add(logGroup)

        // A zero total skips the list entirely and leaves the screen after a pause.
        val totalSize = logGroup!!.size + apkGroup!!.size + tempGroup!!.size

        //no junk found: go to the finish screen after a short delay
        if (totalSize == 0L) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Disabling the button during the 2000 ms delay stops a clean being started while
                // the screen is about to close.
                findViewById<Button>(R.id.btnClean).isEnabled = false
                delay(2000)
                val status = getString(R.string.finish_garbage_cleaned)
                startActivity(
                    FinishActivity.createIntent(
                        this@CleanActivity,
                        status,
                        3
                    )
                )
                finish()
            }
            return
        }

        //set total junk size
        val size = AppIconLoader.formatFileSize(totalSize, true)
        // Splits the formatted text into number and unit by assuming a two-character unit after
        // one separator: "12.5 MB" gives "12.5" and "MB".
        findViewById<TextView>(R.id.tvSize2).text = size.substring(0, size.length - 3)
        findViewById<TextView>(R.id.tvSizeMeasure2).text = size.substring(size.length - 2, size.length)
        junkGroups?.let {
            // filterNotNull only changes the type here, since all three groups added above are
            // already non-null.
            val adapter = ExpandableItemAdapter(this, this, it.filterNotNull())
            findViewById<ExpandableListView>(R.id.elv).setAdapter(adapter)
        }


    }


    /**
     * Walks the directory tree depth first. Each readable .apk becomes an item in g[0] and each
     * .log file an item in g[1], and either group is skipped if g or that slot is null. Unreadable
     * directories give null from listFiles and are passed over.
     */
    fun fillChildItemLists(manager: PackageManager, directory: File, g: Array<CacheGroup?>?) {
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    fillChildItemLists(manager, file, g)
                } else {
                    val name = file.name
                    if (name.endsWith(".apk", ignoreCase = true)) {
                        val path = file.absolutePath
                        val size = file.length()
                        // Archives the package manager cannot parse, or that report no application
                        // info, are left out of the apk group.
                        val info = manager.getPackageArchiveInfo(path, 0)
                        if (info != null) {
                            val appInfo = info.applicationInfo
                            if (appInfo != null) {
                                val item = CacheItem(
                                    name,
                                    path,
                                    size,
                                    appInfo,
                                    0,
                                    true
                                )
                                g?.get(0)?.let { gr0 ->
                                    gr0.items.add(item)
                                    gr0.size = gr0.size + size
                                    // Each file found posts its own label update to the main
                                    // thread, carrying the group total as it stood right then.
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        setSizeText(
                                            this@CleanActivity,
                                            gr0.size,
                                            true
                                        )
                                    }
                                }
                            }

                        }
                    } else if (name.endsWith(".log", ignoreCase = true)) {
                        val path = file.absolutePath
                        val size = file.length()
                        val item = CacheItem(name, path, size, null, 0, true)
                        g?.get(1)?.let { gr1 ->
                            gr1.items.add(item)
                            gr1.size = gr1.size + size
                            // Log totals go through the same path as temp files (fromApk false),
                            // so they set tempSize and the temp label.
                            lifecycleScope.launch(Dispatchers.Main) {
                                setSizeText(
                                    this@CleanActivity,
                                    gr1.size,
                                    false
                                )
                            }
                        }

                    }
                }
            }
        }
    }


    /**
     * Adds the length of every file under the directory, at any depth, to ci.size; directories add
     * nothing themselves, and a null directory or null ci leaves the size unchanged.
     */
    fun accumulateFileSizes(directory: File?, ci: CacheItem?) {
        val files = directory?.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) accumulateFileSizes(file, ci) else ci?.let {
                    it.size = it.size + file.length()
                }
            }
        }
    }

    /**
     * Deletes children before their parent because File.delete fails on a directory that is not
     * empty; failures are ignored.
     */
    fun deleteRecursively(f: File?) {
        if (f == null) return
        if (f.isDirectory) {
            val files = f.listFiles()
            if (files != null) {
                for (file in files) {
                    deleteRecursively(file)
                }
            }
        }
        f.delete()
    }

    //update total size of junk files
    fun updateTotalSize() {
        // Any of the three totals may still be zero while searches run, so the headline grows as
        // results arrive.
        val size = AppIconLoader.formatFileSize(apkSize + tempSize + logSize, true)

        var str = size.toString()
        // Uses the same split as the result screen, with the number going to tvSize and the
        // two-character unit to tvSizeMeasure.
        str = str.substring(0, size.length - 3)
        findViewById<TextView>(R.id.tvSize).text = str

        str = size.toString()
        str = str.substring(size.length - 2, size.length)
        findViewById<TextView>(R.id.tvSizeMeasure).text = str
    }


    companion object {
        const val DEFAULT_TYPE = 0
        /**
         * Stores the new total in apkSize or tempSize, writes it to the matching label, then
         * refreshes the headline total. It touches views, so callers post it to the main thread.
         */
        private fun setSizeText(activity: CleanActivity, size: Long, fromApk: Boolean) {

            // set apk\temp file size text
            val sizeHolder: TextView?
            val sz: Long
            if (fromApk) {
                activity.apkSize = size
                sizeHolder = activity.findViewById(R.id.tvApk)
                sz = activity.apkSize
            } else {
                activity.tempSize = size
                sizeHolder = activity.findViewById(R.id.tvTemp)
                sz = activity.tempSize
            }
            sizeHolder!!.text = AppIconLoader.formatFileSize(sz, true)
            activity.updateTotalSize()
        }

    }
}
