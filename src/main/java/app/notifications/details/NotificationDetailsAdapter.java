/*
 * Lists the stored notifications of one package, and each row shows the app icon, title, message
 * and formatted time. DetailsListObserver fills notificationItems and triggers a full refresh.
 * Each bind stores the row's item as the view tag, and the row's click handler reads that tag to
 * pass the item to NotificationItemListener.
 */
package app.notifications.details;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.NotificationItem;
import app.animation.AppIconLoader;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Owned by the adapter and refilled in place by DetailsListObserver; positions index into this
   * list.
   */
  public final ArrayList<NotificationItem> notificationItems;
  public final PackageManager packageManager;
  public final NotificationDetailsAdapter.NotificationItemListener listener;

  @Override
  public int getItemCount() {
    return this.notificationItems.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    NotificationDetailsAdapter.NotificationViewHolder holder = (NotificationDetailsAdapter.NotificationViewHolder) viewHolder;
    Object item = this.notificationItems.get(position);
    Intrinsics.checkNotNullExpressionValue(item, "notificationItemList[position]");
    NotificationItem notificationItem = (NotificationItem) item;
    Intrinsics.checkNotNullParameter(notificationItem, "notificationItem");

    try {
      // Only the icon depends on this lookup; title, message and date are set after the try, so
      // they appear even for a package that is no longer installed.
      ApplicationInfo packageInfo = this.packageManager.getApplicationInfo(notificationItem.packageName, PackageManager.GET_META_DATA);
      if (packageInfo != null) {
        ImageView icon = (ImageView) holder.itemView.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(icon, "view.ivIcon");
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        AppIconLoader.loadAppIcon(icon, context, packageInfo);
      }
    } catch (PackageManager.NameNotFoundException e) {
      // app is no longer installed; keep the default icon
    }

    TextView titleView = (TextView) holder.itemView.findViewById(R.id.tvTitle);
    Intrinsics.checkNotNullExpressionValue(titleView, "view.tvTitle");
    titleView.setText(notificationItem.title);
    TextView messageView = (TextView) holder.itemView.findViewById(R.id.tvMessage);
    Intrinsics.checkNotNullExpressionValue(messageView, "view.tvMessage");
    messageView.setText(notificationItem.message);
    TextView dateView = (TextView) holder.itemView.findViewById(R.id.tvDate);
    Intrinsics.checkNotNullExpressionValue(dateView, "view.tvDate");
    long timestamp = notificationItem.timestamp;
    // timestamp is read as epoch milliseconds, and the pattern gives a two-digit day, the full
    // month name in the default locale and 24-hour time. A new formatter is built on every bind,
    // so none is shared between rows.
    String date = (new SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())).format(new Date(timestamp));
    Intrinsics.checkNotNullExpressionValue(date, "SimpleDateFormat(\"dd MMM\u2026ult()).format(Date(this))");
    dateView.setText(date);
    View rowView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(rowView, "notificationItemHolder.itemView");
    // The tag is overwritten on every bind, so a recycled row reports the item it currently shows,
    // not one captured earlier.
    rowView.setTag(notificationItem);
    rowView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        Object tag = view.getTag();
        // A row with no tag is ignored instead of passing null to the listener.
        if (tag != null) {
          NotificationDetailsAdapter.this.listener.onItemClick((NotificationItem) tag);
        }

      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = inflater.inflate(R.layout.item_notification, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "inflate");
    return new NotificationDetailsAdapter.NotificationViewHolder(view);
  }

  public NotificationDetailsAdapter(PackageManager packageManager, NotificationDetailsAdapter.NotificationItemListener listener) {
    Intrinsics.checkNotNullParameter(packageManager, "packageManager");
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.packageManager = packageManager;
    this.listener = listener;
    this.notificationItems = new ArrayList<>();
  }

  public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public NotificationViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.itemView = view;
    }
  }

  /**
   * Receives the NotificationItem of a clicked row, taken from that row's tag.
   */
  public interface NotificationItemListener {
    void onItemClick(NotificationItem item);
  }
}
