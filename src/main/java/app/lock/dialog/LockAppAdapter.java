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

import d0.s.b.j;

import java.util.ArrayList;

/**
 * Shows one row per app with a checkbox. The list is stored, not copied, and checkbox clicks write
 * back into its AppInfo objects.
 */
public final class LockAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AppInfo> apps;
    public final OnAppToggleListener listener;

    /**
     * Child views are found once per holder and reused across binds.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView iconView;
        public TextView nameView;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvName);
            j.b(findViewById, "view.findViewById(R.id.tvName)");
            this.nameView = (TextView) findViewById;
            findViewById = view.findViewById(R.id.ivIcon);
            j.b(findViewById, "view.findViewById(R.id.ivIcon)");
            this.iconView = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.cbDel);
            j.b(findViewById, "view.findViewById(R.id.cbDel)");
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
        j.f(arrayList, "appList");
        j.f(onAppToggleListener, "listener");
        this.apps = arrayList;
        this.listener = onAppToggleListener;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        j.f(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView attaches rows itself. The parent only
        // supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_app, viewGroup, false);
        j.b(inflate, "inflate");
        return new ViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        j.f(viewHolder, "viewHolder");
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position must be below apps.size(); otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        Object obj = this.apps.get(i);
        j.b(obj, "appList[position]");
        AppInfo appInfo = (AppInfo) obj;
        j.f(appInfo, "app");
        holder.nameView.setText(appInfo.name);
        ImageView imageView = holder.iconView;
        Context context = imageView.getContext();
        j.b(context, "ivIcon.context");
        AppIconLoader.loadAppIcon(imageView, context, appInfo.packageName);
        // Rows are reused, so the checked state and a new click listener are set on every bind.
        // This keeps a recycled row from showing or toggling the previous app.
        holder.checkBox.setChecked(appInfo.checked);
        holder.checkBox.setOnClickListener(new AppCheckClickListener(holder, appInfo));
    }
}
