/*
 * Feeds a RecyclerView with one row per AppInfo in the apps list. onCreateViewHolder inflates the
 * row layout. onBindViewHolder fills the name, icon and threat level from the entry at that
 * position and attaches an ApplicationClickListener. The list is final and starts empty in the
 * constructor, so rows change only when its contents change. Clicks reach the adapter's listener
 * through the adapter reference each holder keeps.
 */
package app.defense.coroutines;

import android.content.Context;
import android.content.pm.PermissionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.AppIconLoader;
import app.data.model.AppInfo;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThreatAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppClickListener listener;
    /**
     * Backing list for every row. getItemCount reports its size, and onBindViewHolder indexes it
     * by position.
     */
    public final List<AppInfo> apps;


    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only ever returns an AppViewHolder.
        ThreatAppAdapter.AppViewHolder appHolder = (ThreatAppAdapter.AppViewHolder) holder;
        // position indexes apps directly, so it must be below getItemCount(), the list size.
        AppInfo app = this.apps.get(position);
        Intrinsics.checkNotNullParameter(app, "app");
        Context context = appHolder.rootView.getContext();
        TextView nameView = (TextView) appHolder.rootView.findViewById(R.id.tvName);
        Intrinsics.checkNotNullExpressionValue(nameView, "view.tvName");
        nameView.setText(app.name);
        ImageView iconView = (ImageView) appHolder.rootView.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(iconView, "view.ivIcon");
        Intrinsics.checkNotNullExpressionValue(context, "ctx");
        AppIconLoader.loadAppIcon(iconView, context, app.packageName);
        // A new listener is set on each bind, so a recycled row reports the app it shows now, not
        // one it showed earlier.
        appHolder.rootView.setOnClickListener(new ApplicationClickListener(appHolder, app));
        List<PermissionInfo> permissions = app.permissions;
        // A null permission list counts as zero. An app with an empty list and one with a null
        // list both pass 0 to showThreatLevel.
        int permissionCount = permissions != null ? permissions.size() : 0;
        TextView levelView = (TextView) appHolder.rootView.findViewById(R.id.tvLevel);
        Intrinsics.checkNotNullExpressionValue(levelView, "view.tvLevel");
        AppIconLoader.showThreatLevel(context, levelView, permissionCount);
    }


    public ThreatAppAdapter(AppClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.apps = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot false, RecyclerView adds the row itself. The parent is still passed so
        // the row root's layout attributes are applied.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_threated, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflated");
        return new AppViewHolder(inflated);
    }


    public interface AppClickListener {
        void onAppClicked(AppInfo app);
    }


    /**
     * An inner (non-static) class, so each holder captures the adapter that created it, and
     * ApplicationClickListener uses that to reach the listener.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        final ThreatAppAdapter adapter;

        public AppViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.adapter = ThreatAppAdapter.this;
        }
    }

}
