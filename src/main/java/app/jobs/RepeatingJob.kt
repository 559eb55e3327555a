package app.jobs

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.service.notification.NotificationListenerService
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.NotificationLockService
import kotlinx.coroutines.delay
import timber.log.Timber

/** How often the job looks at the notification listener's connection. */
const val REPEAT_INTERVAL_MS = 60_000L

/**
 * The notification cleaner's repeating job: while the calling coroutine lives, it checks every
 * REPEAT_INTERVAL_MS whether the system still has NotificationLockService connected, and asks for a
 * rebind (API 24+) when it does not, so captured notifications keep arriving. Cancelling the
 * caller's job ends it.
 */
suspend fun launchRepeatingJob(context: Context) {
    val component = ComponentName(context, NotificationLockService::class.java)
    while (true) {
        delay(REPEAT_INTERVAL_MS)
        if (!NotificationLockService.listenerConnected && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                NotificationListenerService.requestRebind(component)
            } catch (e: RuntimeException) {
                Timber.d(e.localizedMessage)
            }
        }
    }
}
