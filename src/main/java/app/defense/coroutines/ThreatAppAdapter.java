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

import d0.s.b.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each AppInfo as a row with its name, icon and a level derived from its permission count.
 */
public final class ThreatAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppClickListener listener;
    public final List<AppInfo> apps;


    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        j.f(holder, "holder");
        ThreatAppAdapter.AppViewHolder appHolder = (ThreatAppAdapter.AppViewHolder) holder;
        // position indexes apps directly, so it must be below getItemCount(), the list size.
        AppInfo app = this.apps.get(position);
        j.f(app, "app");
        Context context = appHolder.rootView.getContext();
        TextView nameView = (TextView) appHolder.rootView.findViewById(R.id.tvName);
        j.b(nameView, "view.tvName");
        nameView.setText(app.name);
        ImageView iconView = (ImageView) appHolder.rootView.findViewById(R.id.ivIcon);
        j.b(iconView, "view.ivIcon");
        j.b(context, "ctx");
        AppIconLoader.loadAppIcon(iconView, context, app.packageName);
        // A new listener is set on every bind, replacing the old one. A recycled row therefore
        // reports its current app.
        appHolder.rootView.setOnClickListener(new ApplicationClickListener(appHolder, app));
        List<PermissionInfo> permissions = app.permissions;
        // A null permission list counts as zero permissions.
        int permissionCount = permissions != null ? permissions.size() : 0;
        TextView levelView = (TextView) appHolder.rootView.findViewById(R.id.tvLevel);
        j.b(levelView, "view.tvLevel");
        AppIconLoader.showThreatLevel(context, levelView, permissionCount);
    }


    public ThreatAppAdapter(AppClickListener listener) {
        super();
        j.f(listener, "listener");
        this.listener = listener;
        // Starts empty. The list field is final, so callers change its contents in place.
        this.apps = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j.f(parent, "parent");
        // attachToRoot is false; the RecyclerView adds the row itself.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_threated, parent, false);
        j.b(inflated, "inflated");
        return new AppViewHolder(inflated);
    }


    public interface AppClickListener {
        void onAppClicked(AppInfo app);
    }


    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        final ThreatAppAdapter adapter;

        public AppViewHolder(View view) {
            super(view);
            this.rootView = view;
            // ApplicationClickListener reaches the adapter's listener through this reference.
            this.adapter = ThreatAppAdapter.this;
        }
    }

}
