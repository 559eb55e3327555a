/*
 * Deletes the given notification items through the details view model's repository, on the
 * caller's dispatcher.
 */
package app.notifications.details

import app.data.model.NotificationItem

suspend fun removeNotificationItemList(
    viewModel: ClearNotificationDetailsViewModel,
    items: List<NotificationItem>
) {
    viewModel.dataRepository.removeNotificationItemList(items)
}
