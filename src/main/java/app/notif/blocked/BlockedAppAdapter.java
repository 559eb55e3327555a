/*
 * Lists apps for notification blocking, one row per app with its name, icon and a switch. A row's
 * holder keeps only its root view, so onBindViewHolder looks up the name, icon and switch on every
 * bind. It fills them from the app at that position and sets the switch from the app's checked
 * flag. A click on the switch goes to a listener built from the holder and the app. The holder
 * reaches this adapter, whose listener is required to be non-null at construction.
 */
package app.notif.blocked;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.animation.AppIconLoader;

import app.data.model.AppInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, not a copy. The row count and each bind read it directly.
     */
    public final ArrayList<AppInfo> apps;
    public final OnAppClickListener listener;

    public BlockedAppAdapter(ArrayList<AppInfo> appList, OnAppClickListener listener) {
        Intrinsics.checkNotNullParameter(appList, "appList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.apps = appList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position must be below apps.size(), which is the count getItemCount reports.
        Object obj = this.apps.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "appList[position]");
        AppInfo appInfo = (AppInfo) obj;
        Intrinsics.checkNotNullParameter(appInfo, "app");
        TextView textView = (TextView) holder.view.findViewById(R.id.tvName);
        Intrinsics.checkNotNullExpressionValue(textView, "view.tvName");
        textView.setText(appInfo.name);
        ImageView imageView = (ImageView) holder.view.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.ivIcon");
        Context context = holder.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        AppIconLoader.loadAppIcon(imageView, context, appInfo.packageName);
        SwitchCompat switchCompat = (SwitchCompat) holder.view.findViewById(R.id.switchBlock);
        Intrinsics.checkNotNullExpressionValue(switchCompat, "view.switchBlock");
        // Set on every bind, so a recycled row shows this app's state rather than the previous
        // one's.
        switchCompat.setChecked(appInfo.checked);
        ((SwitchCompat) holder.view.findViewById(R.id.switchBlock)).setOnClickListener(new NotificationToggleListener(holder, appInfo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // and the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notif_blocked_app, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflated");
        return new ViewHolder(inflate);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated row root. Its child views are looked up again on each bind rather than
         * stored.
         */
        public final View view;

        public ViewHolder(View view2) {
            super(view2);
            Intrinsics.checkNotNullParameter(view2, "view");
            this.view = view2;
        }

        /** The adapter that made this holder; its listener receives the switch toggles. */
        public final BlockedAppAdapter getAdapter() {
            return BlockedAppAdapter.this;
        }
    }

    public interface OnAppClickListener {
        void onAppClicked(AppInfo appInfo);
    }
}
