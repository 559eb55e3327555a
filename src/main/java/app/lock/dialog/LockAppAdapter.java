/*
 * Shows apps as rows, each with a name, an icon and a checkbox, and reports each checkbox click to
 * the one toggle listener given at construction. onCreateViewHolder inflates a row, and its holder
 * looks up the three views once. onBindViewHolder fills them from the app at that position and
 * attaches a new click listener that holds the holder and the app. The click flips the app's
 * checked flag itself, so the list entries carry the selection.
 */
package app.lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.animation.AppIconLoader;

import app.data.model.AppInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LockAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps the caller's list itself, not a copy. getItemCount and
     * onBindViewHolder read it directly.
     */
    public final ArrayList<AppInfo> apps;
    public final OnAppToggleListener listener;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView iconView;
        public TextView nameView;

        /**
         * Finds the three row views once per holder, so binding does no lookups. A layout lacking
         * any of these ids fails here on the null check.
         */
        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvName)");
            this.nameView = (TextView) findViewById;
            findViewById = view.findViewById(R.id.ivIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.ivIcon)");
            this.iconView = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.cbDel);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.cbDel)");
            this.checkBox = (CheckBox) findViewById;
        }

        // The adapter this holder belongs to
        LockAppAdapter getAdapter() {
            return LockAppAdapter.this;
        }
    }

    public interface OnAppToggleListener {
        void onItemToggled(AppInfo appInfo);
    }

    public LockAppAdapter(ArrayList<AppInfo> arrayList, OnAppToggleListener onAppToggleListener) {
        Intrinsics.checkNotNullParameter(arrayList, "appList");
        Intrinsics.checkNotNullParameter(onAppToggleListener, "listener");
        this.apps = arrayList;
        this.listener = onAppToggleListener;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_app, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate");
        return new ViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast holds because onCreateViewHolder returns this ViewHolder for every view type.
        ViewHolder holder = (ViewHolder) viewHolder;
        Object obj = this.apps.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "appList[position]");
        AppInfo appInfo = (AppInfo) obj;
        Intrinsics.checkNotNullParameter(appInfo, "app");
        holder.nameView.setText(appInfo.name);
        ImageView imageView = holder.iconView;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "ivIcon.context");
        AppIconLoader.loadAppIcon(imageView, context, appInfo.packageName);
        // Set from the model on each bind, so a recycled row never keeps the previous app's tick.
        holder.checkBox.setChecked(appInfo.checked);
        // Replaced on each bind, so a recycled checkbox acts on the app now shown, not on the one
        // it showed before.
        holder.checkBox.setOnClickListener(new AppCheckClickListener(holder, appInfo));
    }
}
