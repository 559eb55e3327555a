/*
 * Refreshes the app list through the view model's syncApps.
 */
package app.notification.ui

suspend fun requestApps(viewModel: ClearNotificationViewModel) {
    viewModel.syncApps()
}
