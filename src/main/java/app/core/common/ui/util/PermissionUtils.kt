package app.core.common.ui.util

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Checks for the permissions and special accesses the app asks for.
 */
object PermissionUtils {

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** True while the system lets this app's notification listener run. */
    @JvmStatic
    fun hasNotificationAccess(context: Context) =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    @JvmStatic
    fun isUsageAccessGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager? ?: return false
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    /** Usage access exists from Android 5.0; the app lock needs it there to see the app in front. */
    @JvmStatic
    fun isUsageAccessRequired(context: Context) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
