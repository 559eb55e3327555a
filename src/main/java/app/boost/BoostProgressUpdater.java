/*
 * Advances the boost progress on the activity one step per run and finishes the boost at 100. Each
 * run posts work to the activity's uiHandler. That work raises progress by 2 and updates the
 * percent text, the progress bar and the boosted-apps counter. At 100 it calls onBoostComplete,
 * builds the freed-memory text and launches BoostFinishedBlock on the main dispatcher.
 */
package app.boost;

import android.os.Handler;
import android.widget.TextView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar;

import app.animation.AppIconLoader;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BoostProgressUpdater implements Runnable {
    public final BoostActivity activity;

    @Override
    public final void run() {
        Handler uiHandler = this.activity.uiHandler;
        // With no handler the step is dropped and progress does not change.
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    BoostActivity activity = BoostProgressUpdater.this.activity;
                    // Progress grows by 2 per step and is capped at 100, so a progress of 0
                    // reaches 100 after 50 steps.
                    if ((activity.progress += 2) > 100) {
                        activity.progress = 100;
                    }
                    TextView percentView = (TextView) activity._$_findCachedViewById(R.id.tvPercent);
                    Intrinsics.checkNotNullExpressionValue(percentView, "tvPercent");
                    percentView.setText(String.valueOf(activity.progress));
                    ((CircularProgressBar) activity._$_findCachedViewById(R.id.cpbPercent)).setAnimatedProgress(activity.progress);
                    // Count one more app as boosted each time progress passes its share
                    float progress = activity.progress;
                    float progressPerApp = activity.progressPerApp;
                    int boostedApps = activity.boostedApps;
                    // At most one app is added per step: with progressPerApp 12.5 and 2 apps
                    // counted, progress 26 exceeds 25 and the count becomes 3.
                    if (progress > progressPerApp * boostedApps) {
                        activity.boostedApps = boostedApps + 1;
                    }
                    int boostedNow = activity.boostedApps;
                    int totalApps = activity.totalApps;
                    // The count is capped at totalApps so the text never shows more apps than
                    // exist.
                    if (boostedNow > totalApps) {
                        activity.boostedApps = totalApps;
                    }
                    String appsText = activity.boostedApps + "/" + activity.totalApps;
                    TextView progressAppView = (TextView) activity._$_findCachedViewById(R.id.tvProgressApp);
                    Intrinsics.checkNotNullExpressionValue(progressAppView, "tvProgressApp");
                    progressAppView.setText(appsText);
                    if (activity.progress == 100) {
                        activity.onBoostComplete();
                        // Freed memory is the used memory recorded before the boost minus the used
                        // memory now; a result of zero or a rise in use gives an empty text.
                        long freedMemory = activity.usedMemoryBefore
                                - (AppIconLoader.getTotalMemory(activity) - AppIconLoader.getAvailableMemory(activity));
                        activity.memoryFreedText = freedMemory > 0L
                                ? AppIconLoader.formatSize(freedMemory, true) + " " + activity.getString(R.string.finish_memory_freed)
                                : "";
                        // Hand over to the finishing coroutine
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BoostFinishedBlock(activity, null));
                    }
                }
            });
        }
    }

    public BoostProgressUpdater(BoostActivity boostActivity) {
        this.activity = boostActivity;
    }
}
