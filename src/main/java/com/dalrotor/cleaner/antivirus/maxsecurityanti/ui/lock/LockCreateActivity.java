/*
 * Pattern screen with two flows, chosen by the "type" extra. Flow 1, the default, creates a new
 * lock key by drawing it twice. Flow 2 checks the drawn pattern against the existing key,
 * finishing on a match and shaking the description on a mismatch. onComplete turns input off,
 * evaluates the pattern, moves step between 1 and 4 and calls refreshStepUi to update the texts.
 * 400 ms later a posted runnable clears the view and either turns input back on or, at step 4,
 * finishes, setting RESULT_OK in flow 1. firstPattern, wrongAttempts and step are shared with
 * refreshStepUi and LockCreateClickHandler.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import timber.log.Timber;

public final class LockCreateActivity extends BaseActivity implements PatternLockViewListener {
    /**
     * AppSettings is fetched lazily through Koin; it is read in flow 2 and written once a
     * confirmed key is saved in flow 1.
     */
    public final Lazy passwordStore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LockCreateServiceResolver(this, null, null));
    /**
     * Empty until a first pattern of at least four dots is accepted; step 1 in refreshStepUi
     * empties it again.
     */
    public String firstPattern = "";
    /**
     * Counts wrong confirmations since the last reset to step 1; refreshStepUi case 1 sets it back
     * to 0.
     */
    public int wrongAttempts;
    public int step = 1;
    /**
     * Taken from the "type" extra in onCreate, defaulting to 1 when absent.
     */
    public int flowType = 1;
    public TranslateAnimation shakeAnimation;
    public HashMap viewCache;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_create);
        this.flowType = this.getIntent().getIntExtra("type", 1);
        ((PatternLockView)this.getCachedView(R.id.patternLockView)).addPatternLockListener(this);
        ((ImageView)this.getCachedView(R.id.ivBack)).setOnClickListener(new LockCreateClickHandler( 0, this));
        ((TextView)this.getCachedView(R.id.tvReset)).setOnClickListener(new LockCreateClickHandler( 1, this));
        // Only flow 2 builds the shake animation and changes the description; in flow 1
        // shakeAnimation stays null and is never started.
        if (this.flowType == 2) {
            this.shakeAnimation = new TranslateAnimation(-5.0F, 5.0F, 0.0F, 0.0F);
            TranslateAnimation animation = this.shakeAnimation;
            if (animation != null) {
                animation.setDuration(100L);
            }

            animation = this.shakeAnimation;
            if (animation != null) {
                animation.setRepeatCount(4);
            }

            animation = this.shakeAnimation;
            if (animation != null) {
                animation.setRepeatMode(Animation.REVERSE);
            }

            animation = this.shakeAnimation;
            if (animation != null) {
                animation.setInterpolator(new OvershootInterpolator());
            }

            TextView textView = (TextView)this.getCachedView(R.id.tvDesc);
            textView.setText(R.string.lock_create_person);
        }
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        PatternLockView patternLockView = (PatternLockView)this.getCachedView(R.id.patternLockView);
        Intrinsics.checkNotNullExpressionValue(patternLockView, "patternLockView");
        // Input stays off until the runnable posted at the end of this method turns it back on or
        // finishes the screen.
        patternLockView.setInputEnabled(false);
        AppSettings store;
        if (this.flowType == 2) {
            // Flow 2 checks the drawn pattern against the stored key
            store = (AppSettings) this.passwordStore$delegate.getValue();

            // A match finishes at once. On a mismatch step stays 1, so the delayed runnable clears
            // the view and turns input back on for another try.
            if (Intrinsics.areEqual(store.getLockKey(), AppIconLoader.patternToString((PatternLockView)this.getCachedView(R.id.patternLockView), list))) {
                this.finish();
            } else {
                ((PatternLockView)this.getCachedView(R.id.patternLockView)).setViewMode(2);
                ((LinearLayout)this.getCachedView(R.id.llDesc)).startAnimation(this.shakeAnimation);
            }
        } else {
            // Otherwise a new pattern is drawn and then repeated to confirm it
            String pattern;
            // Patterns under four dots are never stored. During confirmation with no earlier wrong
            // attempt, wrongAttempts goes from 0 to 1, which triggers step 1 and a full reset.
            // After one wrong confirmation it goes from 1 to 2, skips that reset, and the check
            // below shows step 3 again.
            if (list.size() < 4) {
                if (this.firstPattern.length() > 0) {
                    if (++this.wrongAttempts == 1) {
                        this.step = 1;
                        this.refreshStepUi();
                        ((PatternLockView)this.getCachedView(R.id.patternLockView)).setViewMode(2);
                    }
                }

                if (this.firstPattern.length() > 0) {
                    this.step = 3;
                    this.refreshStepUi();
                    ((PatternLockView)this.getCachedView(R.id.patternLockView)).setViewMode(2);
                } else {
                    ((PatternLockView)this.getCachedView(R.id.patternLockView)).setViewMode(2);
                }
            } else {
                // Trace for flow 1: draw A (five dots), which is stored and moves to step 2; then
                // draw B, wrongAttempts 0→1 and step 3; draw B again, step 1 and everything
                // resets; drawing A instead would save the key at step 4.
                pattern = AppIconLoader.patternToString((PatternLockView)this.getCachedView(R.id.patternLockView), list);
                if (this.firstPattern.length() == 0) {
                    Intrinsics.checkNotNullExpressionValue(pattern, "patternToString");
                    this.firstPattern = pattern;
                    this.step = 2;
                    this.refreshStepUi();
                } else if (!Intrinsics.areEqual(this.firstPattern, pattern) && this.wrongAttempts == 1) {
                    this.step = 1;
                    this.refreshStepUi();
                } else {
                    // The post-increment runs only on a mismatch because of the && short circuit,
                    // so a matching pattern never changes wrongAttempts.
                    if (!Intrinsics.areEqual(this.firstPattern, pattern) && this.wrongAttempts++ == 0) {
                        this.step = 3;
                        this.refreshStepUi();
                    }

                    // The key is saved here, before refreshStepUi shows step 4; refreshStepUi
                    // itself saves nothing.
                    if (this.firstPattern.length() > 0 && Intrinsics.areEqual(this.firstPattern, pattern)) {
                        store = (AppSettings) this.passwordStore$delegate.getValue();
                        store.setLockKey(this.firstPattern);
                        this.step = 4;
                        this.refreshStepUi();
                    }
                }
            }
        }

        (new Handler()).postDelayed((Runnable)(new Runnable() {

            @Override
            public final void run() {
                ((PatternLockView)LockCreateActivity.this.getCachedView(R.id.patternLockView)).setViewMode(0);
                ((PatternLockView)LockCreateActivity.this.getCachedView(R.id.patternLockView)).clearPattern();
                LockCreateActivity activity = LockCreateActivity.this;
                PatternLockView patternLockView;
                // Any step but 4 lets the user draw again; step 4 means the key was saved.
                if (activity.step != 4) {
                    patternLockView = (PatternLockView)activity.getCachedView(R.id.patternLockView);
                    Intrinsics.checkNotNullExpressionValue(patternLockView, "patternLockView");
                    patternLockView.setInputEnabled(true);
                } else {
                    // Only flow 1 reports RESULT_OK (-1), which LockAppActivity checks for under
                    // request code 2.
                    if (activity.flowType == 1) {
                        activity.setResult(-1);
                    }

                    LockCreateActivity.this.finish();
                }

            }
        }), 400L);
        Timber.d("Pattern complete");
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        Timber.d("Pattern progress");
    }

    @Override
    public void onCleared() {
        Timber.d("Pattern has been cleared");
    }

    @Override
    public void onStarted() {
        Timber.d("Pattern drawing started");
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

    // 1: draw new pattern, 2: confirm it, 3: wrong confirmation, 4: pattern saved
    public final void refreshStepUi() {
        TextView stepTextView;
        int buttonBackgroundResource1;
        // Steps outside 1–4 leave the UI unchanged.
        switch(this.step) {
            case 1:
                // Clearing firstPattern and wrongAttempts here means every route back to step 1
                // (reset link, short pattern, second wrong confirmation) restarts the two-draw
                // sequence.
                this.firstPattern = "";
                this.wrongAttempts = 0;
                ((TextView)this.getCachedView(R.id.tvTitle)).setText(R.string.lock_create_key);
                ((TextView)this.getCachedView(R.id.tvDesc)).setText(R.string.lock_create_desc);
                ((TextView)this.getCachedView(R.id.tvReset)).setVisibility(View.INVISIBLE);
                ((TextView)this.getCachedView(R.id.tvStep1)).setVisibility(View.VISIBLE);
                ((ImageView)this.getCachedView(R.id.ivStep1Complete)).setVisibility(View.GONE);
                stepTextView = (TextView)this.getCachedView(R.id.tvStep2);
                buttonBackgroundResource1 = R.drawable.bg_with_radius_and_crimson_light2_border;
                stepTextView.setBackgroundResource(buttonBackgroundResource1);
                break;
            case 2:
                ((TextView)this.getCachedView(R.id.tvTitle)).setText(R.string.lock_create_confirm);
                ((TextView)this.getCachedView(R.id.tvDesc)).setText(R.string.lock_create_retry);
                ((TextView)this.getCachedView(R.id.tvReset)).setVisibility(View.VISIBLE);
                ((TextView)this.getCachedView(R.id.tvStep1)).setVisibility(View.GONE);
                ((ImageView)this.getCachedView(R.id.ivStep1Complete)).setVisibility(View.VISIBLE);
                stepTextView = (TextView)this.getCachedView(R.id.tvStep2);
                buttonBackgroundResource1 = R.drawable.bg_darkblue_with_small_radius;
                stepTextView.setBackgroundResource(buttonBackgroundResource1);
                break;
            // Keeps step 2's title and progress markers and only changes input, view mode and
            // description; the delayed runnable in onComplete turns input back on after 400 ms.
            case 3:
                ((PatternLockView)this.getCachedView(R.id.patternLockView)).setInputEnabled(false);
                ((PatternLockView)this.getCachedView(R.id.patternLockView)).setViewMode(2);
                ((TextView)this.getCachedView(R.id.tvDesc)).setText(R.string.lock_create_wrong);
                break;
            // Updates the text only; the key has already been stored in onComplete, and the
            // delayed runnable finishes the screen.
            case 4:
                ((TextView)this.getCachedView(R.id.tvTitle)).setText(R.string.lock_create_finish);
                ((TextView)this.getCachedView(R.id.tvDesc)).setText(R.string.lock_create_key_set);
                ((TextView)this.getCachedView(R.id.tvReset)).setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }


}
