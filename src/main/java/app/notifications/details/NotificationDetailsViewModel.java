/*
 * Exposes the stored notifications of one package as LiveData, and can have all of a package's
 * stored notifications removed in the background.
 */
package app.notifications.details;

import androidx.lifecycle.LiveData;

import app.data.model.NotificationItem;
import app.data.repository.AppDao;
import app.ui.base.BaseViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDetailsViewModel extends BaseViewModel {
  public final String packageName;
  public final AppDao dataRepository;
  public final LiveData<List<NotificationItem>> appNotifications;

  public NotificationDetailsViewModel(String pkgName, AppDao dataRepository) {
    Intrinsics.checkNotNullParameter(pkgName, "pkgName");
    Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
    this.packageName = pkgName;
    this.dataRepository = dataRepository;
    // observeItems is called once here, for the package fixed at construction, and the same
    // LiveData is returned for the view model's whole life.
    this.appNotifications = this.dataRepository.observeItems(this.packageName);
  }

  /**
   * Removes all stored notifications of pkgName in the background; appNotifications then empties.
   */
  public final void cancelAllByPackage(String pkgName) {
    Intrinsics.checkNotNullParameter(pkgName, "pkgName");
    // This uses the argument and not the packageName field, so the two may differ; the work is
    // launched by CancelAllByPackageJobKt with this view model.
    CancelAllByPackageJobKt.launchCancelAllByPackage(this, pkgName);
  }
}
