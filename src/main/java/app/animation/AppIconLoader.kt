package app.animation

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.core.common.ui.util.PermissionUtils
import app.data.model.AppInfo
import com.andrognito.patternlockview.PatternLockView
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Small helpers the screens share: app icons and lists, sizes, memory, system services,
 * permission checks and the texts of the threat scan.
 */
object AppIconLoader {

    private val UNITS = arrayOf("KB", "MB", "GB", "TB")

    @JvmStatic
    fun loadAppIcon(view: ImageView, context: Context, info: ApplicationInfo) {
        view.setImageDrawable(context.packageManager.getApplicationIcon(info))
    }

    /** Leaves the view as it is when the package is not installed. */
    @JvmStatic
    fun loadAppIcon(view: ImageView, context: Context, packageName: String) {
        try {
            view.setImageDrawable(context.packageManager.getApplicationIcon(packageName))
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    @JvmStatic
    fun loadIcon(view: ImageView, context: Context, packageName: String) = loadAppIcon(view, context, packageName)

    /**
     * Installed apps, unchecked and sorted by name, handed to the listener on the main thread.
     * System apps are left out unless includeSystemApps.
     */
    suspend fun loadApps(listener: AppListListener, packageManager: PackageManager, includeSystemApps: Boolean) {
        val apps = withContext(Dispatchers.IO) {
            packageManager.getInstalledApplications(0)
                .filter { includeSystemApps || it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
                .map { AppInfo(packageManager.getApplicationLabel(it).toString(), it, false) }
                .sortedBy { it.name.lowercase(Locale.ROOT) }
        }
        withContext(Dispatchers.Main) { listener.onAppsLoaded(ArrayList(apps)) }
    }

    /** Tints this drawable only, not others loaded from the same resource. */
    @JvmStatic
    fun tint(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(drawable.mutate(), color)
    }

    @JvmStatic
    fun getTotalMemory(context: Context) = memoryInfo(context).totalMem

    @JvmStatic
    fun getAvailableMemory(context: Context) = memoryInfo(context).availMem

    private fun memoryInfo(context: Context) = ActivityManager.MemoryInfo().also { getActivityManager(context)?.getMemoryInfo(it) }

    /**
     * "12.5 MB": one decimal, a space and a two-letter unit, KB at the least. si counts in
     * thousands, otherwise in 1024s.
     */
    @JvmStatic
    fun formatSize(bytes: Long, si: Boolean): String {
        val unit = if (si) 1000.0 else 1024.0
        var value = bytes / unit
        var index = 0
        while (value >= unit && index < UNITS.size - 1) {
            value /= unit
            index++
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[index])
    }

    @JvmStatic
    fun formatFileSize(bytes: Long, si: Boolean) = formatSize(bytes, si)

    /** Low, medium or high, with its colour, from the number of dangerous permissions. */
    @JvmStatic
    fun showThreatLevel(context: Context, view: TextView, permissionCount: Int) {
        val (text, color) = when {
            permissionCount < 3 -> R.string.threat_level_low to R.color.greenCold
            permissionCount < 6 -> R.string.threat_level_medium to R.color.yellow
            else -> R.string.threat_level_high to R.color.redColdDark
        }
        view.setText(text)
        view.setTextColor(ContextCompat.getColor(context, color))
    }

    /** "Last scan: 5 hours ago". */
    @JvmStatic
    fun formatLastScanTime(time: Long, context: Context): String = context.getString(
        R.string.antivirus_last_scan,
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
    )

    /** The dots' indexes on the grid, row by row from 0, one digit each on a 3x3 grid. */
    @JvmStatic
    fun patternToString(view: PatternLockView, pattern: List<PatternLockView.Dot>) =
        pattern.joinToString("") { (it.row * view.dotCount + it.column).toString() }

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>) = PermissionUtils.hasPermissions(context, permissions)

    @JvmStatic
    fun hasUsageAccess(context: Context) = PermissionUtils.isUsageAccessGranted(context)

    @JvmStatic
    fun needsUsageAccess(context: Context) = PermissionUtils.isUsageAccessRequired(context)

    @JvmStatic
    fun getNotificationManager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    @JvmStatic
    fun getActivityManager(context: Context) = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

    @JvmStatic
    fun showToast(context: Context, @StringRes text: Int, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }
}
