/*
 * Click handler for the boost button that opens BoostActivity with the fragment's current context,
 * and does nothing once the fragment has no context.
 */
package app.boost;

import android.content.Context;
import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BoostButtonClickListener implements View.OnClickListener {
    /**
     * Fragment whose context is read at click time, not at construction.
     */
    public final BoostFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context = this.fragment.getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context ?: return@setOnClickListener");
            BoostActivity.launch(context);
        }
    }

    public BoostButtonClickListener(BoostFragment boostFragment) {
        this.fragment = boostFragment;
    }
}
