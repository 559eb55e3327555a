/*
 * Groups stored notification items by package and publishes one row per package, sorted by item
 * count, for the clear-notifications list. syncApps reads all items from the AppDao on the calling
 * thread. It then switches to the default dispatcher, where the inner suspend lambda rebuilds
 * notificationsByPackage and posts the sorted rows to notificationApps. That map and that LiveData
 * are the state shared with the rest of the screen, and NotificationListObserver is what receives
 * the posted list.
 */
package app.notification.ui;

import app.data.model.NotificationItem;
import app.data.repository.AppDao;
import app.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.MutableLiveData;

public final class ClearNotificationViewModel extends BaseViewModel {
  /**
   * The source of the items; getItems() is read once per sync, before the dispatcher switch.
   */
  public final AppDao dataRepository;
  /**
   * Receives the sorted rows of each sync through postValue, because the list is built on a
   * background dispatcher and not on the main thread.
   */
  public final MutableLiveData<List<NotificationApp>> notificationApps;
  /**
   * Insertion-ordered; rebuilt from the stored items on every sync, so removed items drop out.
   */
  public final Map<String, List<NotificationItem>> notificationsByPackage;

  /**
   * Suspends until the rebuild has finished; it returns COROUTINE_SUSPENDED while withContext is
   * still running, and Unit otherwise.
   */
  public final Object syncApps(Continuation<? super Unit> completion) {
    // Boxed in an ObjectRef so that the local lambda class can read the list fetched here.
    ObjectRef items = new ObjectRef<>();
    items.element = this.dataRepository.getItems();

    @DebugMetadata(c = "com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.ClearNotificationViewModel$syncApps$2", f = "ClearNotificationViewModel.kt", l = {}, m = "invokeSuspend")
    final class SyncAppsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
      public CoroutineScope scope;

      SyncAppsLambda(Continuation continuation) {
        super(2, continuation);
      }

      @Override
      public final Object invoke(Object value, Object completionArg) {
        Continuation continuation = (Continuation) completionArg;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        SyncAppsLambda lambda = new SyncAppsLambda(continuation);
        lambda.scope = (CoroutineScope) value;
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        SyncAppsLambda lambda = new SyncAppsLambda(completion);
        lambda.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) lambda;
      }

      @Override
      public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList list = new ArrayList();
        ClearNotificationViewModel.this.notificationsByPackage.clear();

        // Items of one package go into one list in stored order, and an item equal to one already
        // in that list is skipped. Example: stored items A(x), B(y), C(x) give x→[A, C] and y→[B].
        for (NotificationItem item : (List<NotificationItem>) (List) items.element) {
          String key = item.packageName;
          if (!ClearNotificationViewModel.this.notificationsByPackage.containsKey(key)) {
            ClearNotificationViewModel.this.notificationsByPackage.put(key, new ArrayList<>());
          }

          List<NotificationItem> packageItems = ClearNotificationViewModel.this.notificationsByPackage.get(key);
          if (packageItems != null && !packageItems.contains(item)) {
            packageItems.add(item);
          }
        }

        // Rows follow the map's first-seen package order, and each row keeps its real size as
        // count because bit 2 of the defaults is not set.
        for (Map.Entry<String, List<NotificationItem>> entry : ClearNotificationViewModel.this.notificationsByPackage.entrySet()) {
          // flag 4 leaves the app checked by default
          list.add(new NotificationApp(entry.getKey(), entry.getValue().size(), false, 4));
        }

        // sortedWith is stable, so packages with equal counts keep their first-seen order; in the
        // example x has 2 and y has 1, so the posted list is [x, y].
        ClearNotificationViewModel.this.notificationApps.postValue(CollectionsKt.sortedWith(list, new CountDescComparator<>()));
        return Unit.INSTANCE;
      }
    }

    // getItems() has already run on the caller's thread; only the grouping and sorting run on
    // Dispatchers.Default.
    Object result = BuildersKt.withContext(Dispatchers.getDefault(), new SyncAppsLambda(null), completion);
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

  public ClearNotificationViewModel(AppDao dataRepository) {
    Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
    this.dataRepository = dataRepository;
    this.notificationApps = new MutableLiveData<>();
    this.notificationsByPackage = new LinkedHashMap<>();
  }
}
