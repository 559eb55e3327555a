package app.notifications.details

/** The details screen's view model under the name removeNotificationItemList uses. */
typealias ClearNotificationDetailsViewModel = NotificationDetailsViewModel
