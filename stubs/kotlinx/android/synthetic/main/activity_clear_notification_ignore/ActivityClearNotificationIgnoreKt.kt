// Stand-in for the view properties kotlin-android-extensions generated for layout activity_clear_notification_ignore (the plugin is
// gone from current Kotlin): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_clear_notification_ignore

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)!!
val android.app.Activity.ivBack: android.view.View get() = findViewById(R.id.ivBack)!!
val android.app.Activity.pbLoading: android.view.View get() = findViewById(R.id.pbLoading)!!
