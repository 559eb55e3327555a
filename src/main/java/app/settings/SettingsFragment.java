/*
 * Runs the settings screen. onViewCreated attaches a SettingsClickListener to each of six rows
 * and, when AppSettings reports no premium, requests a native ad, handing this fragment to its
 * loaded and failure listeners. onAdLoaded swaps in the new ad and shows the ad row, onResume
 * hides the premium row and the ad view for premium users, and onDestroyView calls destroy() on
 * the held ad. View lookups go through getCachedView, whose id-to-view map is valid only for the
 * current view hierarchy and is emptied in onContentReady and onDestroyView.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.ui.base.BaseFragment;
import app.data.ads.AdLoadFailureListener;
import app.data.ads.NativeAdBinder;
import app.data.ads.NativeAdLoadedListener;
import app.data.repository.AppSettings;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment implements NativeAdBinder.NativeAdListener {
    /**
     * Maps each view id to the View found for it. The map is created on first use, so it stays
     * null until getCachedView runs.
     */
    public HashMap viewCache;

    public OnFragmentListener listener;
    /**
     * AppSettings is resolved from Koin on the first getValue(), in onViewCreated or onResume, and
     * reused after that. LazyThreadSafetyMode.NONE does no locking, so the delegate must only be
     * read from one thread, here the thread that runs the lifecycle callbacks.
     */
    public final Lazy premiumManager$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyPremiumInjector(this, null, null));
    /**
     * Kept so that destroy() can be called on it when it is replaced and in onDestroyView().
     */
    public UnifiedNativeAd nativeAd;

    public interface OnFragmentListener {}

    // Finds a view in the fragment's layout, caching the result by id.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // Without a view this returns null and caches nothing, so a later call looks the view
            // up again.
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            // A null from findViewById is stored too, but the get above then sees null and
            // searches again, so a missing id is looked up on every call.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Calls destroy() on the held ad before keeping the new one. The ad row is shown only when both the
     * ad view and the new ad exist; otherwise the new ad is still held.
     */
    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAd nativeAd2 = this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        this.nativeAd = nativeAd;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getCachedView(R.id.adView);
        if (unifiedNativeAdView != null && nativeAd != null) {
            UnifiedNativeAd nativeAd3 = this.nativeAd;
            UnifiedNativeAdView view = (UnifiedNativeAdView) getCachedView(R.id.adView);
            if (!(nativeAd3 == null || view == null)) {
                NativeAdBinder.bindNativeAd(nativeAd3, view);
            }
            // checkNotNullExpressionValue throws if rlAd isn't found, so the layout must contain
            // it whenever adView is present.
            RelativeLayout rlAd = (RelativeLayout) getCachedView(R.id.rlAd);
            Intrinsics.checkNotNullExpressionValue(rlAd, "rlAd");
            rlAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentReady() {
        // Emptying the map makes later getCachedView calls search the current view again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onAdError() {
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentListener. A failed cast becomes a
            // RuntimeException naming the context, so attaching to any other activity fails at
            // once.
            this.listener = (OnFragmentListener) context;
        } catch (ClassCastException unused) {
            throw new RuntimeException(context + " must implement OnFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…ttings, viewGroup, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getCachedView works here because getView() already returns the view from onCreateView.
        // The indices 0 to 5 select the matching case in SettingsClickListener.
        Intrinsics.checkNotNullParameter(view, "view");
        ((LinearLayout) getCachedView(R.id.llLockApp)).setOnClickListener(new SettingsClickListener(0, this));
        ((LinearLayout) getCachedView(R.id.llClearNotif)).setOnClickListener(new SettingsClickListener(1, this));
        ((LinearLayout) getCachedView(R.id.llNotification)).setOnClickListener(new SettingsClickListener(2, this));
        ((LinearLayout) getCachedView(R.id.llRate)).setOnClickListener(new SettingsClickListener(3, this));
        ((LinearLayout) getCachedView(R.id.llPrivacy)).setOnClickListener(new SettingsClickListener(4, this));
        ((LinearLayout) getCachedView(R.id.llPremium)).setOnClickListener(new SettingsClickListener(5, this));
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context ?: return");
            // Premium users get no ad request at all. For everyone else, the ad unit id comes from
            // the ad_native string resource.
            if (!((AppSettings) this.premiumManager$delegate.getValue()).isPremium()) {
                Intrinsics.checkNotNullParameter(context, "context");
                String adUnitId = context.getString(R.string.ad_native);
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                        .withAdListener(new AdLoadFailureListener(this))
                        .build();
                if (adLoader != null) {
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    /**
     * destroy() is called on the held ad before super.onDestroyView(), and the view cache is cleared afterwards.
     */
    @Override
    public void onDestroyView() {
        UnifiedNativeAd nativeAd2 = this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        super.onDestroyView();
        // The map is cleared after destroy so it holds no views of the old hierarchy, and views
        // created again later are looked up fresh.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * For premium users, each onResume() hides the premium row and the ad view. Nothing in this class
     * shows them again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The status is checked on each resume rather than once, so a premium status that changed
        // while another activity was in front is applied on return. Both checkNotNull calls below
        // throw if those views are missing.
        if (((AppSettings) this.premiumManager$delegate.getValue()).isPremium()) {
            LinearLayout llPremium = (LinearLayout) getCachedView(R.id.llPremium);
            Intrinsics.checkNotNullExpressionValue(llPremium, "llPremium");
            llPremium.setVisibility(View.GONE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getCachedView(R.id.adView);
            Intrinsics.checkNotNullExpressionValue(adView, "adView");
            adView.setVisibility(View.GONE);
        }
    }
}
