/*
 * Shows the battery popup and attaches an IndexedClickListener with indices 0, 1 and 2 to the
 * close icon, the action button and the root frame.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.IndexedClickListener;

import app.ui.base.BaseActivity;

import java.util.HashMap;

public final class BatteryOptimizeActivity extends BaseActivity {

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.popup_battery);
        System.currentTimeMillis();
        ((ImageView) findView(R.id.ivClose)).setOnClickListener(new IndexedClickListener(0, this));
        ((Button) findView(R.id.btnAction)).setOnClickListener(new IndexedClickListener(1, this));
        ((FrameLayout) findView(R.id.root)).setOnClickListener(new IndexedClickListener(2, this));
    }

    /**
     * Creates the cache lazily and keys views by id, so a found view goes through findViewById
     * only once. A null result is stored too, but it reads back as null, so a missing id is looked
     * up again on every call.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
