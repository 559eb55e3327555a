/*
 * Shows memory use for the boost screen and starts the boost flow. onViewCreated styles the
 * circular progress bar and starts the ring animations. onResume then reads total and available
 * memory, shows used/total as text and as a percentage on the bar, and wires the boost button to
 * BoostButtonClickListener. Views come from a per-id cache that onDestroyView clears, and the host
 * context must implement BoostFragmentListener or attaching throws.
 */
package app.boost;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar;

import app.ui.base.BaseFragment;
import app.animation.AppIconLoader;
import app.animation.RingAnimations;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BoostFragment extends BaseFragment {
    public HashMap _$_findViewCache;
    public BoostFragmentListener listener;

    /**
     * Returns the cached view for an id, or looks it up in the current root view and caches it;
     * returns null while the fragment has no view.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops later lookups from returning views
        // of the discarded layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Memory figures are read again on every resume, so returning to the screen shows current
        // usage rather than the values from the first display.
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context ?: return");
            long totalMemory = AppIconLoader.getTotalMemory(context);
            long availableMemory = AppIconLoader.getAvailableMemory(context);
            long usedMemory = totalMemory - availableMemory;
            // The percentage is truncated, not rounded: with 4 GB total and 1.1 GB available, used
            // is 2.9 GB and 72.5 becomes 72.
            int percent = (int) ((((double) usedMemory) / ((double) totalMemory)) * ((double) 100));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(AppIconLoader.formatSize(usedMemory, true));
            sb2.append('/');
            sb2.append(AppIconLoader.formatSize(totalMemory, true));
            String sb3 = sb2.toString();
            TextView textView = (TextView) _$_findCachedViewById(R.id.tvUsing);
            Intrinsics.checkNotNullExpressionValue(textView, "tvUsing");
            textView.setText(sb3);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvPercent);
            Intrinsics.checkNotNullExpressionValue(textView2, "tvPercent");
            textView2.setText(String.valueOf(percent));
            ((CircularProgressBar) _$_findCachedViewById(R.id.cpbPercent)).setAnimatedProgress(percent);
            // A new listener replaces the previous one on each resume, so the button keeps a
            // single click handler.
            Button button = (Button) _$_findCachedViewById(R.id.btnBoost);
            button.setOnClickListener(new BoostButtonClickListener(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host must implement BoostFragmentListener; otherwise attaching fails with a
        // RuntimeException naming the context.
        if (!(context instanceof BoostFragmentListener)) {
            StringBuilder sb = new StringBuilder();
            sb.append(context);
            sb.append(" must implement OnFragmentListener");
            throw new RuntimeException(sb.toString());
        }
        this.listener = (BoostFragmentListener) context;
    }

    /**
     * Declares no methods; it only marks hosts allowed to hold this fragment.
     */
    public interface BoostFragmentListener {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_boost, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…_boost, viewGroup, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Styling and ring animations run once per created view and are skipped if the fragment
        // has no context at that point; the progress value itself is set later in onResume.
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context ?: return");
            ((CircularProgressBar) _$_findCachedViewById(R.id.cpbPercent)).setProgressColor(ContextCompat.getColor(context, R.color.paleDirt));
            ((CircularProgressBar) _$_findCachedViewById(R.id.cpbPercent)).setProgressWidth((int) getResources().getDimension(R.dimen.progress_width));
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivRingSmall);
            Intrinsics.checkNotNullExpressionValue(imageView, "ivRingSmall");
            ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.ivRingLight);
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivRingLight");
            ImageView imageView3 = (ImageView) _$_findCachedViewById(R.id.ivRingBig);
            Intrinsics.checkNotNullExpressionValue(imageView3, "ivRingBig");
            RingAnimations.startRingAnimations(imageView, imageView2, imageView3);
        }
    }
}
