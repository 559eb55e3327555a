/*
 * Shows a list of AppInfo entries as rows of the item_app layout. Each row has the app's name, its
 * icon loaded by AppIconLoader from the package name, and a checkbox that mirrors AppInfo.checked.
 * onCreateViewHolder inflates a row into an AppViewHolder and onBindViewHolder fills it for a
 * position. A tap on the checkbox goes through an AppCheckClickListener, which reaches this
 * adapter through the holder and hands the row's AppInfo to the AppSelectionListener given to the
 * constructor.
 */
package app.applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.AppIconLoader;
import app.data.model.AppInfo;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed in, not a copy, so getItemCount and binding
     * follow whatever the caller later puts in it.
     */
    public final ArrayList<AppInfo> apps;
    public final AppSelectionListener listener;

    public interface AppSelectionListener {
        void onAppSelected(AppInfo appInfo);
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public AppViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        // Lets click listeners reach the adapter that owns this holder.
        public AppListAdapter getAdapter() {
            return AppListAdapter.this;
        }
    }

    public AppListAdapter(ArrayList<AppInfo> arrayList, AppSelectionListener appSelectionListener) {
        Intrinsics.checkNotNullParameter(arrayList, "appList");
        Intrinsics.checkNotNullParameter(appSelectionListener, "listener");
        this.apps = arrayList;
        this.listener = appSelectionListener;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder. The view type
        // argument is ignored, so every row uses this one layout.
        AppViewHolder appHolder = (AppViewHolder) holder;
        Object obj = this.apps.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "appList[position]");
        AppInfo appInfo = (AppInfo) obj;
        Intrinsics.checkNotNullParameter(appInfo, "app");
        TextView textView = (TextView) appHolder.view.findViewById(R.id.tvName);
        Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById<TextView>(R.id.tvName)");
        textView.setText(appInfo.name);
        ImageView imageView = (ImageView) appHolder.view.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.findViewById<ImageView>(R.id.ivIcon)");
        Context context = appHolder.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        AppIconLoader.loadAppIcon(imageView, context, appInfo.packageName);
        CheckBox checkBox = (CheckBox) appHolder.view.findViewById(R.id.cbDel);
        Intrinsics.checkNotNullExpressionValue(checkBox, "cbDel");
        // The checkbox is reset from appInfo.checked on every bind. Without this, a recycled row
        // would keep the previous item's state.
        checkBox.setChecked(appInfo.checked);
        checkBox.setTag(Integer.valueOf(i));
        // A fresh listener is made on every bind so that it captures this position's AppInfo.
        // Keeping a recycled row's old listener would report the previous item instead.
        checkBox.setOnClickListener(new AppCheckClickListener(appHolder, appInfo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated with attachToRoot false because RecyclerView adds it to the parent
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflated");
        return new AppViewHolder(inflate);
    }
}
