/*
 * Shows one app's threat details from the Parcelable "app" extra and reports that app back when
 * finished. onCreate cancels notification 61 if a manager exists and stores the app in threatApp.
 * It then fills in the name, the icon and a threat level computed from the permission count, and
 * lists the permissions or shows the empty text. The back, delete and trust controls get listeners
 * that hold this activity. finishWithApp sends threatApp back with result code -1 and closes the
 * screen. A missing extra throws from onCreate and is rethrown unchecked through sneakyThrow.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.ui.base.BaseActivity;
import app.animation.AppIconLoader;
import app.permission.list.CleanThreatClickListener;
import app.permission.list.PermissionAdapter;

import app.data.model.AppInfo;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ThreatDetailsActivity extends BaseActivity {
    /**
     * Null until onCreate has read the extra.
     */
    public  AppInfo                               threatApp;
    public        HashMap                         mHashMap;
    /**
     * Gets AppDao from Koin through ThreatRepositoryResolver on the first getValue, which
     * getRepositoryLazy leaves to its callers. NONE mode adds no locking.
     */
    public final  Lazy                            appDao$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThreatRepositoryResolver(this, null, null));
    public AppInfo getApp() { return threatApp; }
    public Lazy<app.data.repository.AppDao> getRepositoryLazy() { return appDao$delegate; }

    /**
     * -1 is Activity.RESULT_OK, and the caller receives the AppInfo under the same "app" key that
     * started this screen.
     */
    public static final void finishWithApp(ThreatDetailsActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("app", activity.threatApp);
        activity.setResult(-1, intent);
        activity.finish();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        // The whole body sits in the try so that the checked Exception for a missing app can leave
        // onCreate, which declares none.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_antivirus_details);
            NotificationManager manager = AppIconLoader.getNotificationManager(this);
            if (manager != null) {
                manager.cancel(61);
            }
            Intent intent = this.getIntent();
            AppInfo app;
            if (intent != null) {
                app = (AppInfo) intent.getParcelableExtra("app");
            } else {
                app = null;
            }
            // Without the app nothing below can be filled in, so startup stops here with an
            // exception.
            if (app == null) {
                throw new Exception("wtf: where is my App?");
            }
            
            this.threatApp = app;
            ((ImageView) this.findCachedView(R.id.ivBack)).setOnClickListener(new ThreatClickListener(0, this));
            TextView textView = (TextView) this.findCachedView(R.id.tvName);
            textView.setText(this.threatApp.name);
            ImageView imageView = (ImageView) this.findCachedView(R.id.ivIcon);
            AppIconLoader.loadIcon(imageView, this, this.threatApp.packageName);
            List<PermissionInfo> perm = this.threatApp.permissions;
            // A null permission list counts as 0 for the threat level, the same as an empty one.
            int permCount = (perm != null) ? perm.size() : 0;
            textView = (TextView) this.findCachedView(R.id.tvLevelValue);
            AppIconLoader.showThreatLevel(this, textView, permCount);
            boolean empty = (perm != null && !perm.isEmpty()) ? false : true;
            // Only tvEmpty is hidden here; rvPermissions keeps the visibility the layout gives it.
            if (!empty) {
                textView = (TextView) this.findCachedView(R.id.tvEmpty);
                textView.setVisibility(View.GONE);
                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvPermissions);
                // Vertical and not reversed, so permissions appear top to bottom in adapter order.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView = (RecyclerView) findCachedView(R.id.rvPermissions);
                recyclerView.setAdapter(new PermissionAdapter(perm));
            } else {
                textView = (TextView) this.findCachedView(R.id.tvEmpty);
                textView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rvPermissions);
                recyclerView.setVisibility(View.GONE);
            }
            ((Button) this.findCachedView(R.id.btnDelete)).setOnClickListener(new ThreatClickListener(1, this));
            ((Button) this.findCachedView(R.id.btnTrust)).setOnClickListener(new CleanThreatClickListener(this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same view cache as the daily offer screen: one findViewById per found id, kept in mHashMap.
     */
    public View findCachedView(int id) {
        if (this.mHashMap == null) {
            this.mHashMap = new HashMap();
        }
        View result = (View) this.mHashMap.get(id);
        if (result == null) {
            result = this.findViewById(id);
            this.mHashMap.put(id, result);
        }
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no check happens and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
