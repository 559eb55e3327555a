/*
 * Antivirus screen whose status follows the time since the last scan. onResume reads that time
 * from AppSettings and picks a safe, warning or risk band, then sets the texts, visibility and one
 * shared colour on the status views and the progress ring. onViewCreated draws a full ring, binds
 * the active-defense switch to its setting, starts the ring animations and makes the scan button
 * store the current time before opening DetectThreatActivity. Settings come through a lazy
 * ThreatSettingsProvider, and views come through the id cache, which is emptied when the view is
 * destroyed.
 */
package app.defense.coroutines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.animation.AppIconLoader;
import app.animation.RingAnimations;
import app.data.repository.AppSettings;
import app.ui.base.BaseFragment;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Antivirus Fragment
 */
public final class ThreatFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;


    /**
     * Resolved on the first getSettings call and then reused. NONE mode uses no locking, so it
     * relies on that first read coming from one thread.
     */
    public final Lazy settings = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThreatSettingsProvider(this, null, null));
    public OnFragmentListener listener;
    /**
     * Map from boxed int id to View, created on the first lookup.
     */
    public HashMap viewCache;


    /**
     * Same id-keyed cache as ThreatDialog. It returns null without a view, and null results are
     * looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        // super.onDestroyView() reaches onContentReady, which clears the cache. Clearing it again here is
        // harmless.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = this.getContext();
        // Nothing is updated while getContext() gives no context.
        if (context != null) {
            // The 0 placeholder is always replaced by one of the three branches before getColor
            // reads it.
            int colorRes = 0;
            long lastScanTime = this.getSettings().getLastAntivirusScanTime();
            // safe for 12 hours after the last scan, a warning until 24 hours, at risk after that
            long safeUntil = 43200000L + lastScanTime;
            long riskFrom = 86400000L + lastScanTime;
            // Wall-clock time is compared with the stored value, so a clock set back before
            // lastScanTime stays in the safe band.
            long now = System.currentTimeMillis();
            // Example: a last scan at 0 gives safeUntil 43,200,000 and riskFrom 86,400,000, so now
            // = 50,000,000 falls in the warning band. A stored time of 0 puts any current clock
            // past both bounds, so it shows risk.
            if (now < safeUntil) {
                colorRes = R.color.greenCold;
                ((TextView) ThreatFragment.this.findCachedView(R.id.tvStatusBig)).setText(R.string.antivirus_safe_center_view);
                TextView tvStatus1 = (TextView) ThreatFragment.this.findCachedView(R.id.tvStatus1);
                Intrinsics.checkNotNullExpressionValue(tvStatus1, "tvStatus1");
                tvStatus1.setVisibility(View.VISIBLE);
                TextView tvStatus2 = (TextView) this.findCachedView(R.id.tvStatus2);
                Intrinsics.checkNotNullExpressionValue(tvStatus2, "tvStatus2");
                tvStatus2.setText(AppIconLoader.formatLastScanTime(lastScanTime, context));
            } else if (now < riskFrom && now >= safeUntil) {
                colorRes = R.color.yellow;
                ((TextView) this.findCachedView(R.id.tvStatusBig)).setText(R.string.antivirus_scan_center_view);
                TextView tvStatus1 = (TextView) ThreatFragment.this.findCachedView(R.id.tvStatus1);
                Intrinsics.checkNotNullExpressionValue(tvStatus1, "tvStatus1");
                tvStatus1.setVisibility(View.VISIBLE);
                TextView tvStatus2 = (TextView) this.findCachedView(R.id.tvStatus2);
                Intrinsics.checkNotNullExpressionValue(tvStatus2, "tvStatus2");
                tvStatus2.setText(AppIconLoader.formatLastScanTime(lastScanTime, context));
            } else {
                colorRes = R.color.redColdDark;
                ((TextView) this.findCachedView(R.id.tvStatusBig)).setText(R.string.antivirus_risk);
                TextView tvStatus1 = (TextView) ThreatFragment.this.findCachedView(R.id.tvStatus1);
                Intrinsics.checkNotNullExpressionValue(tvStatus1, "tvStatus1");
                // The risk state hides tvStatus1 and replaces the time text with a prompt.
                tvStatus1.setVisibility(View.GONE);
                TextView tvStatus2 = (TextView) this.findCachedView(R.id.tvStatus2);
                Intrinsics.checkNotNullExpressionValue(tvStatus2, "tvStatus2");
                tvStatus2.setText(this.getString(R.string.antivirus_scan_status));
            }

            // One resolved colour goes to the big status text, the ring and tvStatus2, so all
            // three match the band.
            int color = ContextCompat.getColor(context, colorRes);
            ((TextView) this.findCachedView(R.id.tvStatusBig)).setTextColor(color);
            ((CircularProgressBar) this.findCachedView(R.id.cpbPercent)).setProgressColor(color);
            ((TextView) this.findCachedView(R.id.tvStatus2)).setTextColor(color);
        }
    }

    /**
     * Reached from BaseFragment.onDestroyView through super.onDestroyView(), so this clears the cache before
     * ThreatFragment.onDestroyView clears it again.
     */
    @Override
    public void onContentReady() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Reads through the Lazy, so ThreatSettingsProvider runs at most once for each fragment
     * instance.
     */
    public final AppSettings getSettings() {
        return (AppSettings) this.settings.getValue();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement OnFragmentListener throws here, so the fragment can only
        // attach to such a host.
        if (!(context instanceof ThreatFragment.OnFragmentListener)) {
            throw new RuntimeException(context + " must implement OnFragmentListener");
        } else {
            this.listener = (ThreatFragment.OnFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // With attachToRoot false, the fragment manager adds the view to the container itself.
        View view = layoutInflater.inflate(R.layout.fragment_antivirus, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R…ivirus, viewGroup, false)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.getContext();
        // Without a context no view is set up, so the switch and the scan button stay unbound.
        if (context != null) {
            ((CircularProgressBar) this.findCachedView(R.id.cpbPercent)).setProgressWidth((int) this.getResources().getDimension(R.dimen.progress_width));
            ((CircularProgressBar) this.findCachedView(R.id.cpbPercent)).setAnimatedProgress(100);
            ((CircularProgressBar) this.findCachedView(R.id.cpbPercent)).setProgressColor(ContextCompat.getColor(context, R.color.redColdDark));
            SwitchCompat activeDefenseSwitch = (SwitchCompat) this.findCachedView(R.id.switchActiveDefense);
            Intrinsics.checkNotNullExpressionValue(activeDefenseSwitch, "switchActiveDefense");
            // The switch is set from settings before its listener is attached, so this initial
            // setChecked does not write the value back.
            activeDefenseSwitch.setChecked(this.getSettings().isActiveDefense());
            ((SwitchCompat) this.findCachedView(R.id.switchActiveDefense)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

                    // Each toggle writes straight through to AppSettings.
                    ThreatFragment.this.getSettings().setActiveDefense(isChecked);
                }
            });
            // Each ring view is null-checked before being passed on, so a missing view throws here
            // rather than inside RingAnimations.
            ImageView ringSmall = (ImageView) this.findCachedView(R.id.ivRingSmall);
            Intrinsics.checkNotNullExpressionValue(ringSmall, "ivRingSmall");
            ImageView ringLight = (ImageView) this.findCachedView(R.id.ivRingLight);
            Intrinsics.checkNotNullExpressionValue(ringLight, "ivRingLight");
            ImageView ringBig = (ImageView) this.findCachedView(R.id.ivRingBig);
            Intrinsics.checkNotNullExpressionValue(ringBig, "ivRingBig");
            RingAnimations.startRingAnimations(ringSmall, ringLight, ringBig);
            ((Button) this.findCachedView(R.id.btnScan)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    // The time is recorded before the activity starts, even when no context is
                    // available. The next onResume run therefore shows the safe band.
                    ThreatFragment.this.getSettings().setLastAntivirusScanTime(System.currentTimeMillis());
                    // The context is read again at click time, because the fragment may have
                    // detached since onViewCreated.
                    Context clickContext = ThreatFragment.this.getContext();
                    if (clickContext != null) {
                        Intrinsics.checkNotNullParameter(clickContext, "context");
                        clickContext.startActivity(new Intent(clickContext, DetectThreatActivity.class));
                    }
                }
            });
        }
    }


    /**
     * Has no methods. onAttach only checks that the host implements it.
     */
    public interface OnFragmentListener {
    }
}
