/*
 * Shows the installed apps with a lock toggle for each, and starts AppLockService once locking is
 * fully set up. The locked package set is read from AppSettings in onCreate, changed in place by
 * toggles, and written back after every change. onAppsLoaded marks, sorts and prunes that set
 * against the loaded list. The host activity must implement LockFragmentListener, which handles
 * the missing-password and missing-permission cases. The checks in isLockEnabled decide in
 * onViewCreated, onAppsLoaded and onResume whether the block button shows.
 */
package app.lock.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.AppIconLoader
import app.animation.AppListListener
import app.data.model.AppInfo
import app.data.repository.AppSettings
import app.di.ServiceLocator
import app.lock.dialog.LockAppAdapter.OnAppToggleListener
import app.ui.base.BaseFragment
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.AppLockService
import kotlinx.android.synthetic.main.fragment_lock.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockFragment : BaseFragment(), AppListListener, OnAppToggleListener {

    /**
     * Backing list shared with the adapter by reference. It is refilled in onAppsLoaded and
     * outlives the view, so a non-empty list skips reloading when the view is recreated.
     */
    val apps = ArrayList<AppInfo>()
    private val adapter = LockAppAdapter(apps, this)
    private val settings: AppSettings by lazy(LazyThreadSafetyMode.NONE) { ServiceLocator.get<AppSettings>() }

    /**
     * Set in onCreate, so toggles and load results must arrive after it. onAppsLoaded replaces it
     * with a pruned set.
     */
    private lateinit var appsLocked: MutableSet<String>

    interface LockFragmentListener {
        fun onPermissionMissing()
        fun onPasswordMissing()
    }

    private var listener: LockFragmentListener? = null

    /**
     * Throws a RuntimeException unless the host context implements LockFragmentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LockFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appsLocked = settings.lockedApps
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, saved: Bundle?): View? =
        layoutInflater.inflate(R.layout.fragment_lock, viewGroup, false)


    override fun onViewCreated(view: View, saved: Bundle?) {

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Load only on the first view. Results arrive through onAppsLoaded, because this fragment
        // is passed as the listener.
        if (apps.isEmpty()) {
            activity?.packageManager?.let { pm ->
                CoroutineScope(Dispatchers.Main).launch {
                    AppIconLoader.loadApps(this@LockFragment, pm, false)
                }
            }

        } else {
            flLoading.visibility = View.GONE
            btnBlock.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        }

        if (isLockEnabled()) {
            btnBlock.visibility = View.GONE
        }

        btnBlock.setOnClickListener {
            settings.isLockEnabled = true
            // Without a lock key the user has to set a password first
            if (settings.lockKey.isNullOrEmpty()) {
                listener?.onPasswordMissing()
                return@setOnClickListener
            }
            context?.also { context ->
                if (!AppIconLoader.hasUsageAccess(context) && AppIconLoader.needsUsageAccess(context)) {
                    listener?.onPermissionMissing()
                    return@setOnClickListener
                }

                settings.isLockEnabled = true
                // From Android 8.0 the service is started with startForegroundService, which
                // requires the service to call startForeground soon after starting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(
                        Intent(
                            context,
                            AppLockService::class.java
                        )
                    )
                } else {
                    context.startService(Intent(context, AppLockService::class.java))
                }
            }
        }

    }

    /**
     * Returns true only when a context exists, usage access is not both absent and needed, a
     * non-empty lock key is stored, and the enabled flag is set. The returns inside let exit the
     * whole method.
     */
    private fun isLockEnabled(): Boolean {
        return context?.let { ctx ->
            if (!AppIconLoader.hasUsageAccess(ctx) && AppIconLoader.needsUsageAccess(ctx)) {
                return false
            }
            if (settings.lockKey?.isNotEmpty() != true) {
                return false
            }
            if (!settings.isLockEnabled) {
                return false
            }
            return true
        } ?: false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()

        if (isLockEnabled()) {
            btnBlock.visibility = View.GONE
            // Skips the start when the service reports itself running, so a resume does not send
            // another start request.
            if (AppLockService.running) {
                return
            }

            context?.also { context ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(
                        Intent(
                            context,
                            AppLockService::class.java
                        )
                    )
                } else {
                    context.startService(Intent(context, AppLockService::class.java))
                }
            }
        }
    }

    /**
     * Reads app.isLocked as the state after the toggle, stores the whole set, and broadcasts a
     * PREF_CHANGE intent so receivers can reread the settings.
     */
    override fun onItemToggled(app: AppInfo) {
        val pkg = app.packageInfo.packageName
        if (app.isLocked)
            appsLocked.add(pkg)
        else
            appsLocked.remove(pkg)

        settings.lockedApps = appsLocked
        activity?.sendBroadcast(Intent("PREF_CHANGE"))

    }

    override fun onAppsLoaded(list: ArrayList<AppInfo>) {
        context?.also { context ->
            val allPkgs: MutableSet<String> = LinkedHashSet()
            val iconSet: MutableSet<String> = LinkedHashSet()
            for (info in list) {
                val pkg = info.packageInfo.packageName
                allPkgs.add(pkg)
                info.isLocked = appsLocked.contains(pkg)
            }
            // false sorts before true, so unlocked apps come first. For example, a (locked), c, b
            // (locked) becomes c, a, b, keeping the original order within each group.
            list.sortBy { it.isLocked }
            // Drop locked packages that are no longer installed
            for (pkg in appsLocked) {
                if (allPkgs.contains(pkg)) {
                    iconSet.add(pkg)
                }
            }
            appsLocked = iconSet
            settings.lockedApps = appsLocked
            apps.clear()
            apps.addAll(list)
            adapter.notifyDataSetChanged()

            flLoading.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE


            // The button appears only after loading ends, and stays hidden while locking is
            // already active.
            if (!isLockEnabled()) {
                btnBlock.visibility = View.VISIBLE
            }
        }
    }


    companion object {
        private const val defaultFlag = 0
    }

}
