/*
 * Applies each list posted to notificationApps to the fragment's screen. A non-empty list replaces
 * the adapter's rows and sums the counts of the checked apps to report a total. It then shows the
 * list and the count header and hides the empty label. A null or empty list hides the list and the
 * header, shows the empty label and reports a total of 0 straight to the fragment.
 */
package app.notification.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class NotificationListObserver<T> implements Observer {
  public final ClearNotificationFragment fragment;

  public NotificationListObserver(ClearNotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object value) {
    List<NotificationApp> list = (List<NotificationApp>) value;
    // A null list and an empty list are handled alike and take the else branch.
    if (list != null && !list.isEmpty()) {
      NotificationAppAdapter adapter = ClearNotificationFragment.getAdapter(this.fragment);
      Intrinsics.checkNotNullParameter(list, "list");
      adapter.apps.clear();
      adapter.apps.addAll(list);
      adapter.notifyDataSetChanged();
      // Example: checked apps with counts 3 and 2 give 5; because synced rows start checked, this
      // is the sum of all counts.
      int count = 0;

      for (NotificationApp item : adapter.getCheckedApps()) {
        count += item.count;
      }

      adapter.listener.onTotalCountChanged(count);
      ViewGroup recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recyclerView);
      if (recyclerView != null) {
        recyclerView.setVisibility(View.VISIBLE);
      }

      // The header counts packages, not notifications: three rows give the applications string
      // followed by ": 3".
      String countText = this.fragment.getString(R.string.applications) + ": " + list.size();
      TextView totalCount = (TextView) this.fragment.findCachedView(R.id.tvNotificationsTotalCount);
      // Unlike the other views, a missing count label throws here instead of being skipped.
      Intrinsics.checkNotNullExpressionValue(totalCount, "tvNotificationsTotalCount");
      totalCount.setText(countText);
      ViewGroup countLayout = (ConstraintLayout) this.fragment.findCachedView(R.id.clCount);
      if (countLayout != null) {
        countLayout.setVisibility(View.VISIBLE);
      }

      TextView emptyView = (TextView) this.fragment.findCachedView(R.id.tvEmpty);
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    } else {
      ViewGroup recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recyclerView);
      if (recyclerView != null) {
        recyclerView.setVisibility(View.GONE);
      }

      ViewGroup countLayout = (ConstraintLayout) this.fragment.findCachedView(R.id.clCount);
      if (countLayout != null) {
        countLayout.setVisibility(View.GONE);
      }

      TextView emptyView = (TextView) this.fragment.findCachedView(R.id.tvEmpty);
      if (emptyView != null) {
        emptyView.setVisibility(View.VISIBLE);
      }

      this.fragment.onTotalCountChanged(0);
    }

  }
}
