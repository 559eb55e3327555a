/*
 * Shows one row per package in the clear-notifications list, with the app's icon and label from
 * PackageManager, its notification count and a checkbox. The adapter owns its apps list, but
 * NotificationListObserver replaces the list's contents wholesale and then reads getCheckedApps to
 * total the checked counts for the listener. Each bind attaches fresh click handlers to the row
 * and to its checkbox, and these carry the holder and the bound app.
 */
package app.notification.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.AppIconLoader;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Row order equals the order of the last list applied; positions passed to onBindViewHolder
   * index into this list.
   */
  public final List<NotificationApp> apps;
  public final PackageManager packageManager;
  public final NotificationAppAdapter.AppSelectionListener listener;

  /**
   * Returns a new list of the checked apps in row order; it is empty when none are checked, so
   * their summed count is then 0.
   */
  public final List<NotificationApp> getCheckedApps() {
    ArrayList<NotificationApp> checkedApps = new ArrayList<>();

    for (NotificationApp app : this.apps) {
      if (app.isChecked) {
        checkedApps.add(app);
      }
    }

    return checkedApps;
  }

  @Override
  public int getItemCount() {
    return this.apps.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    NotificationAppAdapter.AppViewHolder holder = (NotificationAppAdapter.AppViewHolder) viewHolder;
    NotificationApp app = this.apps.get(position);
    Intrinsics.checkNotNullParameter(app, "app");

    try {
      // Icon and label are loaded again on every bind, so when the lookup succeeds a recycled row
      // never keeps the previous package's icon or title.
      ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA);
      if (null != applicationInfo) {
        ImageView icon = (ImageView) holder.itemView.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(icon, "view.ivIcon");
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        AppIconLoader.loadAppIcon(icon, context, applicationInfo);
        TextView title = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(title, "view.tvTitle");
        title.setText(this.packageManager.getApplicationLabel(applicationInfo));
      }
    } catch (PackageManager.NameNotFoundException e) {
      // app is no longer installed; the row goes back to the default, empty icon and title
      ((ImageView) holder.itemView.findViewById(R.id.ivIcon)).setImageDrawable(null);
      ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(null);
    }

    // Count and checkbox are set outside the try, so they are filled in even when the package
    // lookup failed.
    TextView countView = (TextView) holder.itemView.findViewById(R.id.tvCount);
    Intrinsics.checkNotNullExpressionValue(countView, "view.tvCount");
    countView.setText(String.valueOf(app.count));
    CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.cbDel);
    Intrinsics.checkNotNullExpressionValue(checkBox, "view.cbDel");
    checkBox.setChecked(app.isChecked);
    // The row and its checkbox get separate handlers, told apart by the first argument: 0 for the
    // row, 1 for the checkbox. Both are rebuilt on each bind, so they hold the app currently at
    // that position.
    holder.itemView.setOnClickListener(new AppClickListener(0, holder, app));
    ((CheckBox) holder.itemView.findViewById(R.id.cbDel)).setOnClickListener(new AppClickListener(1, holder, app));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // attachToRoot is false because RecyclerView adds the row itself; the parent is still passed
    // so the layout params from the XML apply.
    View view = inflater.inflate(R.layout.item_notification_app, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "inflate");
    return new NotificationAppAdapter.AppViewHolder(view);
  }

  public NotificationAppAdapter(PackageManager packageManager, NotificationAppAdapter.AppSelectionListener listener) {
    Intrinsics.checkNotNullParameter(packageManager, "packageManager");
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.packageManager = packageManager;
    this.listener = listener;
    this.apps = new ArrayList<>();
  }

  public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public AppViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.itemView = view;
    }

    /** The adapter that made this holder; its listener receives the row's clicks. */
    public final NotificationAppAdapter getAdapter() {
      return NotificationAppAdapter.this;
    }
  }

  /**
   * NotificationListObserver calls onTotalCountChanged with the sum of the checked counts after
   * each non-empty refresh.
   */
  public interface AppSelectionListener {
    void onAppCheckChanged(NotificationApp app);

    void onTotalCountChanged(int count);
  }
}
