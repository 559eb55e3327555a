/*
 * Gathers the stored notifications of each given app from the view model's per-package map, then
 * deletes them all in one call on the IO dispatcher and resyncs the app list.
 */
package app.notification.ui

import app.data.model.NotificationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeNotificationAppList(
    viewModel: ClearNotificationViewModel,
    list: List<NotificationApp>
) {
    val items = mutableListOf<NotificationItem>()
    list.forEach { app ->
        viewModel.notificationsByPackage[app.packageName]?.takeIf { it.isNotEmpty() }?.let {
            items.addAll(it)
        }
    }
    // syncApps runs only after the items are removed.
    withContext(Dispatchers.IO) {
        viewModel.dataRepository.removeNotificationItemList(items)
        viewModel.syncApps()
    }
}
