// Stand-in for the view properties kotlin-android-extensions generated for layout activity_apps (the plugin is
// gone from current Kotlin): each looks its view up by id (non-null, as the generated code assumed).
package kotlinx.android.synthetic.main.activity_apps

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

/**
 * Each getter runs findViewById on every access and throws when the id is missing, whereas the
 * plugin's generated properties cached found views per activity and could hand back null.
 */
val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val android.app.Activity.ivBack: android.view.View get() = findViewById<android.view.View>(R.id.ivBack)!!
val android.app.Activity.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
val android.app.Activity.tvDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvDesc)!!
val android.app.Activity.tvAllApps: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvAllApps)!!
val android.app.Activity.btnClean: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btnClean)!!
val android.app.Activity.llData: android.view.View get() = findViewById<android.view.View>(R.id.llData)!!
val android.app.Activity.clProcess: android.view.View get() = findViewById<android.view.View>(R.id.clProcess)!!
val android.app.Activity.cbDel: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.cbDel)!!
val android.app.Activity.ivAppIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivAppIcon)!!
val android.app.Activity.tvApp: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvApp)!!
val android.app.Activity.tvTotalProgress: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTotalProgress)!!
