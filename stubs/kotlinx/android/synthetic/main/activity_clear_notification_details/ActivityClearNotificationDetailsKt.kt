// Stand-in for the view properties kotlin-android-extensions generated for layout activity_clear_notification_details (the plugin is
// gone from current Kotlin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_clear_notification_details

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)!!
val android.app.Activity.ivBack: android.view.View get() = findViewById(R.id.ivBack)!!
val android.app.Activity.btnClear: android.view.View get() = findViewById(R.id.btnClear)!!
val android.app.Activity.ivAppIcon: android.widget.ImageView get() = findViewById(R.id.ivAppIcon)!!
val android.app.Activity.tvAppName: android.widget.TextView get() = findViewById(R.id.tvAppName)!!
