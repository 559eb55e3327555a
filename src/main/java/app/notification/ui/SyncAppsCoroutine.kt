package app.notification.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Lets Kotlin callers await ClearNotificationViewModel.syncApps, which takes its continuation as
 * a plain last argument.
 */
suspend fun ClearNotificationViewModel.syncApps() {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        syncApps(continuation)
    }
}
