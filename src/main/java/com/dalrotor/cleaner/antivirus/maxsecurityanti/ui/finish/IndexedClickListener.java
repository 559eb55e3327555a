package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish;

import android.app.Activity;
import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.battery.BatteryOptimizeActivity;

/**
 * Clicks of FinishActivity (0 close, 1 complete) and BatteryOptimizeActivity (0 close, 1 optimize,
 * 2 background): each leaves the screen; the battery popup's optimize first opens the battery
 * app list (AppActivity type 5).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    public IndexedClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) host;
        if (index == 1 && host instanceof BatteryOptimizeActivity) {
            AppActivity.start(activity, 5);
        }
        activity.finish();
    }
}
