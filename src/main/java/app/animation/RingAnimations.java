/*
 * Starts three endless scale animations on three image views, so the rings grow outward at
 * different sizes and speeds. Each view gets its own ObjectAnimator that scales X and Y together
 * from the view's current scale to a fixed target. No animator is returned or stored, so a caller
 * cannot stop them through this code.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RingAnimations {
    /**
     * All three views must be non-null; the checks run before any animator is built, so either all
     * three rings animate or none do.
     */
    public static final void startRingAnimations(ImageView imageView, ImageView imageView2, ImageView imageView3) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(imageView2, "imageView2");
        Intrinsics.checkNotNullParameter(imageView3, "imageView3");
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.7f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.7f));
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ObjectAnimator.ofPropert\u2026mageView, scaleX, scaleY)");
        ofPropertyValuesHolder.setDuration(2500L);
        // -1 is ValueAnimator.INFINITE; with the default restart mode the ring snaps back to its
        // start scale every 2.5 seconds and grows again.
        ofPropertyValuesHolder.setRepeatCount(-1);
        ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(imageView2, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f));
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder2, "ObjectAnimator.ofPropert\u2026eView2, scaleX2, scaleY2)");
        ofPropertyValuesHolder2.setDuration(2500L);
        ofPropertyValuesHolder2.setRepeatCount(-1);
        ObjectAnimator ofPropertyValuesHolder3 = ObjectAnimator.ofPropertyValuesHolder(imageView3, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f));
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder3, "ObjectAnimator.ofPropert\u2026eView3, scaleX3, scaleY3)");
        ofPropertyValuesHolder3.setDuration(1250L);
        ofPropertyValuesHolder3.setRepeatCount(-1);
        // Reversing makes this ring pulse out to 1.1 and back, 1250 ms each way, so one full cycle
        // also takes 2.5 seconds.
        ofPropertyValuesHolder3.setRepeatMode(ValueAnimator.REVERSE);
        ofPropertyValuesHolder.start();
        ofPropertyValuesHolder2.start();
        ofPropertyValuesHolder3.start();
    }
}
