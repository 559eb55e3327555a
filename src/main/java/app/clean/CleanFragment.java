/*
 * Shows how full the device's data partition is and offers a button that asks the host activity to
 * clean. The host must implement OnFragmentListener; it is captured on attach, cleared on detach,
 * and reached through CleanClickListener. Views are looked up through a per-fragment id cache that
 * is emptied when the view hierarchy goes away. onResume recomputes the storage figures each time
 * the screen returns.
 */
package app.clean;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.base.BaseFragment;
import app.animation.AppIconLoader;
import app.animation.RingAnimations;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CleanFragment extends BaseFragment {
    /**
     * Maps a view id to the View found for it; it is created lazily and emptied when the views are
     * destroyed, so views from a destroyed layout are not handed out.
     */
    public HashMap viewCache;

    public OnFragmentListener listener;

    public interface OnFragmentListener {
        void onCleanRequested();
    }

    /**
     * Returns the cached view for an id, or finds it in the current root view and caches it;
     * returns null without caching when the fragment has no view yet.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that later clicks no longer reach an activity this fragment has left.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Used and total size of the data partition
        File dataDirectory = Environment.getDataDirectory();
        Intrinsics.checkNotNullExpressionValue(dataDirectory, "Environment.getDataDirectory()");
        StatFs statFs = new StatFs(dataDirectory.getPath());
        // Total bytes of the partition, as block size times block count.
        long blockSizeLong = ((long) statFs.getBlockSizeLong()) * statFs.getBlockCountLong();
        File dataDirectory2 = Environment.getDataDirectory();
        Intrinsics.checkNotNullExpressionValue(dataDirectory2, "Environment.getDataDirectory()");
        StatFs statFs2 = new StatFs(dataDirectory2.getPath());
        // Despite its name this holds used bytes, which is total minus free; for example, 64 GB
        // total with 16 GB available gives 48 GB used.
        long availableBlocksLong = blockSizeLong - (((long) statFs2.getBlockSizeLong()) * statFs2.getAvailableBlocksLong());
        double d = (double) availableBlocksLong;
        Double.isNaN(d);
        double d2 = (double) blockSizeLong;
        Double.isNaN(d2);
        Double.isNaN(d);
        Double.isNaN(d2);
        // Used share as a truncated whole percent: 48 / 64 * 100 = 75. If the partition reports
        // zero size, 0/0 is NaN and the int cast yields 0.
        int i = (int) ((d / d2) * ((double) 100));
        StringBuilder sb = new StringBuilder();
        sb.append(AppIconLoader.formatSize(availableBlocksLong, true));
        sb.append('/');
        sb.append(AppIconLoader.formatSize(blockSizeLong, true));
        String sb2 = sb.toString();
        TextView textView = (TextView) findCachedView(R.id.tvUsing);
        Intrinsics.checkNotNullExpressionValue(textView, "tvUsing");
        textView.setText(sb2);
        TextView textView2 = (TextView) findCachedView(R.id.tvPercent);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvPercent");
        textView2.setText(String.valueOf(i));
        ((CircularProgressBar) findCachedView(R.id.cpbPercent)).setAnimatedProgress(i);
        ((Button) findCachedView(R.id.btnClean)).setOnClickListener(new CleanClickListener(this));
    }

    @Override
    public void onContentReady() {
        // Empties the view-id cache so later lookups go back to the current view hierarchy.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Attaching to a context that does not implement OnFragmentListener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentListener) {
            this.listener = (OnFragmentListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnFragmentListener");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_clean, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R\u2026_clean, viewGroup, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The progress colour is set only when a context is available; the width and the ring
        // animations are applied either way.
        Context context = getContext();
        if (context != null) {
            ((CircularProgressBar) findCachedView(R.id.cpbPercent)).setProgressColor(ContextCompat.getColor(context, R.color.paleDirt));
        }
        ((CircularProgressBar) findCachedView(R.id.cpbPercent)).setProgressWidth((int) getResources().getDimension(R.dimen.progress_width));
        ImageView imageView = (ImageView) findCachedView(R.id.ivRingSmall);
        Intrinsics.checkNotNullExpressionValue(imageView, "ivRingSmall");
        ImageView imageView2 = (ImageView) findCachedView(R.id.ivRingLight);
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivRingLight");
        ImageView imageView3 = (ImageView) findCachedView(R.id.ivRingBig);
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivRingBig");
        RingAnimations.startRingAnimations(imageView, imageView2, imageView3);
    }
}
