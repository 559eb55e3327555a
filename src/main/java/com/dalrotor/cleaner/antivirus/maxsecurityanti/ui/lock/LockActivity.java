/*
 * Lock screen shown in front of another app. onCreate reads the package name from the "package"
 * extra, loads that app's icon into two image views and its label into the title, and builds a
 * short horizontal shake animation. When a pattern is completed, onComplete turns it into a string
 * and compares it with the lock key from AppSettings, which is resolved lazily through Koin. On a
 * match it broadcasts "UNLOCK_ACTION" with the package name and schedules
 * LockActivityDelayedAction type 0 after 500 ms. On a mismatch it shakes the big icon, turns input
 * off and schedules type 1 after 400 ms.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.data.repository.AppSettings;
import app.ui.base.BaseActivity;
import app.animation.AppIconLoader;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class LockActivity extends BaseActivity implements PatternLockViewListener {
    /**
     * Built in onCreate and started on ivIconBig after a wrong pattern.
     */
    public TranslateAnimation shakeAnimation;
    public HashMap viewCache;
    /**
     * AppSettings is fetched from Koin on the first getValue; LazyThreadSafetyMode.NONE does no
     * locking, so it must only be read from one thread.
     */
    public final Lazy passwordStore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LockActivityServiceResolver(this, null, null));
    /**
     * Package of the locked app, taken from the intent and sent back under LOCK_SERVICE_LASTAPP in
     * the unlock broadcast.
     */
    public String lastAppPackage = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_lock);
            String str = getIntent().getStringExtra("package");
            // Throws NullPointerException when the "package" extra is missing, so every launch
            // must supply it.
            Intrinsics.checkNotNullExpressionValue(str, "intent.getStringExtra(EXTRA_PACKAGE)");
            lastAppPackage = str;
            ((PatternLockView) getCachedView(R.id.patternLockView)).addPatternLockListener(this);
            // Throws NameNotFoundException when the package is not installed; the catch below
            // passes it on unchanged.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(lastAppPackage, PackageManager.GET_META_DATA);
            ImageView imageView = (ImageView) getCachedView(R.id.ivIcon);
            Intrinsics.checkNotNullExpressionValue(imageView, "ivIcon");
            AppIconLoader.loadAppIcon(imageView, this, applicationInfo);
            ImageView imageView2 = (ImageView) getCachedView(R.id.ivIconBig);
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivIconBig");
            AppIconLoader.loadAppIcon(imageView2, this, applicationInfo);
            TextView textView = (TextView) getCachedView(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
            textView.setText(getPackageManager().getApplicationLabel(applicationInfo).toString());
            // Moves ±5 px sideways; 100 ms per pass with repeat count 4 gives 5 passes in reverse
            // mode, about 500 ms of back-and-forth.
            this.shakeAnimation = new TranslateAnimation(-5.0F, 5.0F, 0.0F, 0.0F);
            TranslateAnimation translateAnimation = this.shakeAnimation;
            if (translateAnimation != null) {
                translateAnimation.setDuration(100L);
            }
            translateAnimation = this.shakeAnimation;
            if (translateAnimation != null) {
                translateAnimation.setRepeatCount(4);
            }
            translateAnimation = this.shakeAnimation;
            if (translateAnimation != null) {
                translateAnimation.setRepeatMode(Animation.REVERSE);
            }
            translateAnimation = this.shakeAnimation;
            if (translateAnimation != null) {
                translateAnimation.setInterpolator(new OvershootInterpolator());
            }
        } catch (Throwable thrown) {
            // getApplicationInfo's checked exception is passed on unwrapped
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher via a HOME intent in a new task and closes this
        // screen, instead of returning to the app behind it.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // Encodes the drawn dots with AppIconLoader.patternToString, the same form the key is
        // compared in here.
        String patternPassword = AppIconLoader.patternToString((PatternLockView) getCachedView(R.id.patternLockView), (List) pattern);
        String currentPassword = ((AppSettings) this.passwordStore$delegate.getValue()).getLockKey();
        // Intrinsics.areEqual tolerates null on either side, so a missing stored key just counts
        // as a mismatch.
        if (Intrinsics.areEqual(patternPassword, currentPassword)) {
            // The broadcast goes out first; the screen itself closes only when the delayed type 0
            // action runs 500 ms later.
            Intent intent = new Intent("UNLOCK_ACTION");
            intent.putExtra("LOCK_SERVICE_LASTAPP", lastAppPackage);
            this.sendBroadcast(intent);
            ((PatternLockView)this.getCachedView(R.id.patternLockView)).postDelayed((Runnable)(new LockActivityDelayedAction(0, this)), 500L);
        } else {
            ((ImageView)this.getCachedView(R.id.ivIconBig)).startAnimation(shakeAnimation);
            ((PatternLockView)this.getCachedView(R.id.patternLockView)).setViewMode(2);
            // Input stays off during the shake; the type 1 action posted below re-enables it after
            // 400 ms.
            PatternLockView patternLockView = (PatternLockView)this.getCachedView(R.id.patternLockView);
            Intrinsics.checkNotNullExpressionValue(patternLockView, "patternLockView");
            patternLockView.setInputEnabled(false);
            ((PatternLockView)this.getCachedView(R.id.patternLockView)).postDelayed((Runnable)(new LockActivityDelayedAction(1, this)), 400L);

        }
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> list) {
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onStarted() {
    }


    /**
     * Calls findViewById once per id and caches the result; a null result is stored but looked up
     * again on the next call.
     */
    public View getCachedView(int key) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        View result = (View)viewCache.get(key);
        if(result == null) {
            result = this.findViewById(key);
            viewCache.put(key, result);
        }

        return result;
    }

    /**
     * T is erased at runtime, so the cast does nothing and the original Throwable, checked or not,
     * is thrown as-is without wrapping; the RuntimeException return type only lets callers write
     * "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
