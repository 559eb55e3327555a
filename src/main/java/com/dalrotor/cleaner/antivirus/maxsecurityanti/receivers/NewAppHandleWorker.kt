/*
 * Checks a package named in the work input and may warn the user about it. The package is skipped
 * if the repository already has a record for it, if it is a system app, or if it is this app
 * itself. Otherwise the worker collects the `android.permission.` permissions it requests whose
 * base protection level is dangerous. If there are any, it wraps them in an AppInfo and opens the
 * threat popup, but only while this app is in the background and popups are enabled. Any exception
 * is logged, and every path returns success, so WorkManager never retries this work.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.receivers

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.model.AppInfo
import app.data.model.AppRecord
import app.data.repository.AppDao
import app.data.repository.AppSettings
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppLifecycleObserver
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.popup.ThreatPopupActivity
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class NewAppHandleWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Both dependencies come from Koin through lazy injection, so they are resolved on first use
     * inside doWork.
     */
    private val repository : AppDao by inject()
    private val settings : AppSettings by inject()

    override suspend fun doWork(): Result {
        try {
            // A missing "package_name" input gives null, which skips all checks and still ends in
            // success.
            val packageName = inputData.getString("package_name")
            val packageManager = appContext.packageManager
            val existPackage = repository.getRecords()
            // The membership test builds an AppRecord from the name alone, so whether a match is
            // found depends on how AppRecord defines equality.
            if (packageName != null && packageManager != null && !existPackage.contains(AppRecord(packageName))) {
                // Throws NameNotFoundException if the package is gone by the time the worker runs;
                // the outer catch logs it.
                val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                val isSystemPackage = (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                if (isSystemPackage || packageName == appContext.packageName) {
                    return Result.success()
                }
                // Null when the package requests no permissions, in which case nothing is shown.
                val perms = packageInfo.requestedPermissions
                if (perms != null) {
                    val dangerousPermissions: MutableList<PermissionInfo> = mutableListOf()
                    for (perm in perms) {
                        // Only platform permission names are looked up, so custom permissions
                        // declared by other apps never count as dangerous.
                        if (perm.startsWith("android.permission.")) {
                            try {
                                val pi : PermissionInfo = packageManager.getPermissionInfo(perm, PackageManager.GET_META_DATA)
                                // From API 28 `protection` holds the base level alone; earlier,
                                // protectionLevel can carry flag bits, which are masked off.
                                val protectionLevel = if (Build.VERSION.SDK_INT >= 28) {
                                    pi.protection
                                } else {
                                    pi.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE
                                }

                                if (protectionLevel == PermissionInfo.PROTECTION_DANGEROUS) {
                                    dangerousPermissions.add(pi)
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                Timber.e(e.localizedMessage)
                            }
                        }
                    }
                    // An app that requests only normal or signature permissions produces no popup.
                    if (dangerousPermissions.isNotEmpty()) {
                        val appInfo = packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        )

                        val appName = packageManager.getApplicationLabel(appInfo).toString()
                        val app = AppInfo(
                            appName,
                            appInfo,
                            false,
                            dangerousPermissions
                        )
                        // The popup is shown only while this app is not in the foreground and
                        // popups are switched on in the settings.
                        // NEW_TASK is needed to start an activity from a non-activity context.
                        if (!AppLifecycleObserver.isForeground && settings.isPopupEnabled) {
                            val popup = Intent(appContext, ThreatPopupActivity::class.java)
                            // The AppInfo travels as an intent extra, so it must be Parcelable or
                            // Serializable for this putExtra overload to apply.
                            popup.putExtra("app", app)
                            popup.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            appContext.startActivity(popup)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }

        return Result.success()
    }
}
