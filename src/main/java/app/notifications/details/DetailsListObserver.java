/*
 * Applies each list of one package's notifications to the details activity. A non-empty list
 * replaces the adapter's items and shows the list; a null or empty one hides the list and shows
 * the empty label.
 */
package app.notifications.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.details.ClearNotificationDetailsActivity;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class DetailsListObserver<T> implements Observer {
  public final ClearNotificationDetailsActivity activity;

  public DetailsListObserver(ClearNotificationDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object value) {
    Collection list = (List) value;
    if (list != null && !list.isEmpty()) {
      // adapter is a late-initialised field, so the activity must assign it before this observer
      // receives a value; otherwise an UninitializedPropertyAccessException is thrown.
      NotificationDetailsAdapter adapter = this.activity.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }

      Intrinsics.checkNotNullParameter(list, "list");
      // Clearing and then calling addAll keeps the adapter's own ArrayList instance, so the
      // adapter never holds the list it was given.
      adapter.notificationItems.clear();
      adapter.notificationItems.addAll(list);
      adapter.notifyDataSetChanged();
      ViewGroup recyclerView = (RecyclerView) this.activity.getCachedView(R.id.recyclerView);
      if (recyclerView != null) {
        recyclerView.setVisibility(View.VISIBLE);
      }

      TextView emptyView = (TextView) this.activity.getCachedView(R.id.tvEmpty);
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    } else {
      // This branch leaves the adapter's items untouched; only visibility changes.
      ViewGroup recyclerView = (RecyclerView) this.activity.getCachedView(R.id.recyclerView);
      if (recyclerView != null) {
        recyclerView.setVisibility(View.GONE);
      }

      TextView emptyView = (TextView) this.activity.getCachedView(R.id.tvEmpty);
      if (emptyView != null) {
        emptyView.setVisibility(View.VISIBLE);
      }
    }

  }
}
