// Stand-in for the view properties kotlin-android-extensions generated for layout fragment_lock (the plugin is
// gone from current Kotlin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_lock

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R

val androidx.fragment.app.Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerView)!!
val androidx.fragment.app.Fragment.flLoading: android.view.View get() = requireView().findViewById(R.id.flLoading)!!
val androidx.fragment.app.Fragment.btnBlock: android.view.View get() = requireView().findViewById(R.id.btnBlock)!!
