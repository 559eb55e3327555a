package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar;

import app.animation.AppIconLoader;
import app.boost.BoostProgressUpdater;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory boost run: stops the installed non-system apps' background processes while the ring
 * climbs 2 % per step (BoostProgressUpdater), then shows FinishActivity type 0 with the memory
 * freed.
 */
public final class BoostActivity extends BaseActivity {
    /** Time between two steps; 50 steps take 3 s. */
    public static final long STEP_DELAY = 60L;

    public Handler uiHandler;
    public int progress;
    public float progressPerApp;
    public int boostedApps;
    public int totalApps;
    public long usedMemoryBefore;
    public String memoryFreedText = "";
    public final List<String> packages = new ArrayList<>();
    public int stoppedApps;

    /** One step: stops the apps counted as boosted so far, then lets the updater advance. */
    public final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            stopApps(boostedApps);
            new BoostProgressUpdater(BoostActivity.this).run();
            uiHandler.postDelayed(this, STEP_DELAY);
        }
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BoostActivity.class));
    }

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boost);
        CircularProgressBar ring = (CircularProgressBar) _$_findCachedViewById(R.id.cpbPercent);
        ring.setProgressColor(ContextCompat.getColor(this, R.color.paleDirt));
        ring.setProgressWidth((int) getResources().getDimension(R.dimen.progress_width));
        usedMemoryBefore = AppIconLoader.getTotalMemory(this) - AppIconLoader.getAvailableMemory(this);
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(getPackageName())) {
                packages.add(info.packageName);
            }
        }
        totalApps = packages.size();
        progressPerApp = 100f / Math.max(totalApps, 1);
        uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.postDelayed(stepRunnable, STEP_DELAY);
    }

    /** Stops the background processes of the first count apps not stopped yet. */
    public final void stopApps(int count) {
        ActivityManager manager = AppIconLoader.getActivityManager(this);
        while (stoppedApps < Math.min(count, totalApps)) {
            String packageName = packages.get(stoppedApps++);
            if (manager != null) {
                manager.killBackgroundProcesses(packageName);
            }
        }
    }

    /** At 100 %: stops the step timer, so completion happens once, and the apps left. */
    public final void onBoostComplete() {
        uiHandler.removeCallbacks(stepRunnable);
        stopApps(totalApps);
    }

    public final void navigateToFinish() {
        if (isFinishing()) {
            return;
        }
        startActivity(FinishActivity.createIntent(this, memoryFreedText, 0));
        finish();
    }

    @Override
    public void onDestroy() {
        uiHandler.removeCallbacks(stepRunnable);
        super.onDestroy();
    }
}
