package app.notifications.details

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Removes every stored notification of pkgName through removeNotificationItemList. It runs outside
 * the view model's scope, so the details screen may close at once without cancelling it.
 */
@OptIn(DelicateCoroutinesApi::class)
fun launchCancelAllByPackage(viewModel: ClearNotificationDetailsViewModel, pkgName: String): Job =
    GlobalScope.launch(Dispatchers.IO) {
        val items = viewModel.dataRepository.getItems().orEmpty().filter { it.packageName == pkgName }
        removeNotificationItemList(viewModel, items)
    }
