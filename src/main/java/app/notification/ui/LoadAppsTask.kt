package app.notification.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The body ClearNotificationFragment launches on each resume with access: refreshes the app list
 * through requestApps. The continuation argument of the call site is not used.
 */
class LoadAppsTask(
    private val viewModel: ClearNotificationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        requestApps(viewModel)
    }
}
