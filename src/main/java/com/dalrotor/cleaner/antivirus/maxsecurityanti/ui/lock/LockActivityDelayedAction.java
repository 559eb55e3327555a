package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock;

import com.andrognito.patternlockview.PatternLockView;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delayed step posted by LockActivity. The owner must be a LockActivity, or the cast fails.
 */
public final class LockActivityDelayedAction implements Runnable {

    // 0 closes the lock screen, 1 resets the pattern view after a wrong attempt
    public final int type;

    public final Object owner;


    @Override
    public final void run() {
        int type = this.type;
        // Type 1 puts the view back in mode 0, calls clearPattern() on it and only then turns input back on.
        if (type != 0) {
            if (type != 1) {
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            ((PatternLockView) ((LockActivity) this.owner).getCachedView(R.id.patternLockView)).setViewMode(0);
            ((PatternLockView) ((LockActivity) this.owner).getCachedView(R.id.patternLockView)).clearPattern();
            PatternLockView patternLockView = (PatternLockView) ((LockActivity) this.owner).getCachedView(R.id.patternLockView);
            Intrinsics.checkNotNullExpressionValue(patternLockView, "patternLockView");
            patternLockView.setInputEnabled(true);
            return;
        }
        ((LockActivity)this.owner).finish();
    }

    public LockActivityDelayedAction(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
