package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.animation.AppIconLoader
import app.ui.base.BaseActivity
import app.zenvovia.ZenvoViaClickListener
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import java.io.File

/**
 * Shown after an app is uninstalled: the size of the cache folder it left in the shared external
 * data area, and a button that deletes it (ClearGarbageJob) and opens the finish screen.
 */
class ZenvoViaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zenvovia)
        val removedPackage = intent.getStringExtra("package_name")
        if (removedPackage.isNullOrEmpty()) {
            finish()
            return
        }

        // The same folder ClearGarbageJob deletes: ".../Android/data/<removed package>/cache/"
        val root = externalCacheDir?.parentFile?.parent
        val leftovers = if (root != null) File("$root/$removedPackage/cache/") else null
        val summary = AppIconLoader.formatFileSize(sizeOf(leftovers), true)

        findViewById<TextView>(R.id.tvMessage).text = getString(R.string.zenvovia_message, removedPackage)
        findViewById<TextView>(R.id.tvSize).text = summary
        findViewById<Button>(R.id.btnClean).setOnClickListener(ZenvoViaClickListener(this, removedPackage, summary))
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
    }

    private fun sizeOf(f: File?): Long {
        if (f == null || !f.exists()) return 0
        if (!f.isDirectory) return f.length()
        return f.listFiles()?.sumOf { sizeOf(it) } ?: 0
    }

    fun deleteRecursively(f: File?) {
        f?.deleteRecursively()
    }
}
