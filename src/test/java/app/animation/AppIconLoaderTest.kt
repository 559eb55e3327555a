/*
 * Robolectric tests for the size text and two access checks. formatSize's decimal and unit shape,
 * usage access driven by the AppOpsManager mode, and notification access driven by the secure
 * setting that lists enabled listeners.
 */
package app.animation

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.provider.Settings
import app.core.common.ui.util.PermissionUtils
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppIconLoaderTest : AppTestBase() {

    @Test
    fun `sizes carry one decimal and a two-letter unit, kilobytes at the least`() {
        // 500 bytes give 0.5 KB, so amounts below a kilobyte still use KB; with true the step is
        // 1000.
        assertEquals("0.5 KB", AppIconLoader.formatSize(500, true))
        assertEquals("12.5 MB", AppIconLoader.formatSize(12_500_000, true))
        // With false, 2^30 bytes give exactly 1.0 GB, so false divides by 1024.
        assertEquals("1.0 GB", AppIconLoader.formatSize(1L shl 30, false))
        // 2.048e15 bytes stay in TB as 2048.0, so TB is the largest unit used.
        assertEquals("2048.0 TB", AppIconLoader.formatSize(2_048_000_000_000_000, true))
        val text = AppIconLoader.formatFileSize(3_400_000, true)
        // Only the unit suffix is checked for formatFileSize, not the number.
        assertEquals("MB", text.substring(text.length - 2))
    }

    @Test
    fun `usage access follows the app-op and notification access the enabled listeners`() {
        val context = app()
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // MODE_IGNORED must read as no usage access; MODE_ALLOWED below must read as granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        assertFalse(AppIconLoader.hasUsageAccess(context))
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue(AppIconLoader.hasUsageAccess(context))

        // A fresh Robolectric device has no enabled notification listeners.
        assertFalse(PermissionUtils.hasNotificationAccess(context))
        // The flattened package/class component name the setting stores; the check has to find
        // this app's listener in it.
        val listener = "${context.packageName}/${context.packageName}.service.NotificationLockService"
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners", listener)
        assertTrue(PermissionUtils.hasNotificationAccess(context))
    }
}
