/*
 * Builds a non-cancelable exit dialog that rotates through four promo variants and may show a
 * native ad. onViewCreated reads the last promo index from AppSettings, which is resolved lazily
 * from Koin. It fills the description with a randomly picked figure, loads an icon with Coil,
 * wires the stay and exit buttons to the host's OnDialogListener, then stores the next index. For
 * non-premium users onActivityCreated starts an AdLoader, and onAdLoaded swaps each received ad
 * into rlAd, holding one ad at a time and releasing it in onDestroyView. Views are found through a
 * per-view-tree cache that onDestroyView clears.
 */
package app.exitdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.ads.AdLoadFailureListener;
import app.data.ads.NativeAdBinder;
import app.data.ads.NativeAdLoadedListener;
import app.data.repository.AppSettings;
import app.model.ExitPromoType;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.target.ImageViewTarget;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import okhttp3.Headers;

public final class ExitAppDialog extends DialogFragment implements NativeAdBinder.NativeAdListener {
    public static final ExitAppDialog Companion = null;
    public static final String TAG;

    static {
        // TAG holds the simple class name, computed once when the class is initialized.
        String simpleName = ExitAppDialog.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * AppSettings is fetched from Koin on the first getViewModel call and reused afterwards;
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race across threads.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AppSettingsProvider(this, null, null));
    /**
     * Maps view ids to views found under the current root, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    /**
     * Set in onAttach and cleared in onDetach; every click handler checks it for null.
     */
    public OnDialogListener listener;
    /**
     * The ad currently held, kept so that destroy() can be called on it when it is replaced or in onDestroyView.
     */
    public UnifiedNativeAd nativeAd;

    /**
     * The host activity must implement OnDialogListener; any other context makes attaching fail
     * with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDialogListener) {
            listener = (OnDialogListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnDialogListener");
    }

    /**
     * The first call triggers the Koin lookup in AppSettingsProvider; later calls return the same
     * instance.
     */
    public final AppSettings getViewModel() {
        return (AppSettings) this.viewModel$delegate.getValue();
    }

    /**
     * A failed ad load is ignored, so rlAd keeps whatever the layout put there.
     */
    @Override
    public void onAdError() {
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd ad) {
        // An ad that arrives after the dialog has lost its context is released without being
        // stored.
        if (getContext() != null) {
            UnifiedNativeAd previousAd = this.nativeAd;
            if (previousAd != null) {
                // Only one ad is kept: the previous one goes through destroy() before being replaced.
                previousAd.destroy();
            }
            // Stored even when ad is null or the layout fails to inflate. In that case nothing is
            // shown, though destroy() on the old ad has already run.
            this.nativeAd = ad;
            // Falls back to getLayoutInflater(null) if the no-argument form yields no inflater.
            LayoutInflater layoutInflater = getLayoutInflater();
            if (layoutInflater == null) {
                layoutInflater = getLayoutInflater(null);
            }
            // Inflated without a parent so the view can be added to rlAd by hand below.
            View inflate = layoutInflater.inflate(R.layout.layout_ad2, null);
            // A layout root that is not a UnifiedNativeAdView is treated as no view, which skips
            // the binding step.
            if (!(inflate instanceof UnifiedNativeAdView)) {
                inflate = null;
            }
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) inflate;
            // rlAd is emptied first so that only the newest ad view is shown, even after several
            // loads.
            if (ad != null && unifiedNativeAdView != null) {
                ((RelativeLayout) _$_findCachedViewById(R.id.rlAd)).removeAllViews();
                ((RelativeLayout) _$_findCachedViewById(R.id.rlAd)).addView(unifiedNativeAdView);
                // Binds the ad's content into the freshly added ad view.
                NativeAdBinder.bindNativeAd(ad, unifiedNativeAdView);
            }
        } else if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Premium users get no ad request at all, and rlAd stays as laid out.
        if (!getViewModel().isPremium()) {
            Context context = getContext();
            if (context != null) {
                // The native ad unit id is read from the string resources.
                String string = context.getString(R.string.ad_native);
                // Both listeners are given this dialog, which implements
                // NativeAdBinder.NativeAdListener.
                AdLoader adLoader = new AdLoader.Builder(context, string)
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
     * Same lookup-and-cache scheme as elsewhere: the first lookup of an id searches the root, and
     * later calls reuse the result. Without a root it returns null and caches nothing. A missing
     * id caches null and is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because DialogFragment adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_exit_app, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The ad goes through destroy() before super.onDestroyView() and before the view cache is cleared.
        UnifiedNativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroyView();
        // Cleared so that a later view tree does not get views from the destroyed one.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, every click handler finds no listener and only dismisses.
        this.listener = null;
    }

    /**
     * Substitutes highlight into the string resource and colors it red. If the resource is "Free
     * %s MB" and highlight is "42", the text becomes "Free 42 MB", indexOf returns 5, and the span
     * covers 5 to 7. The first occurrence is colored, so an identical substring earlier in the
     * template would take the color instead.
     */
    public final SpannableString formatHighlightedText(int stringResId, String highlight) {
        String string = getResources().getString(stringResId);
        // String.format uses the default locale, and the resource must contain a placeholder for
        // the single argument.
        String format = String.format(string, Arrays.copyOf(new Object[]{highlight}, 1));
        SpannableString spannableString = new SpannableString(format);
        // The search is case-sensitive and starts at index 0.
        int start = StringsKt.indexOf(format, highlight, 0, false);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge of the highlighted run
        // uncolored.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, highlight.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Back presses and outside touches cannot dismiss the dialog, so the stay and exit buttons
        // are the only ways to close it.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // Passed as the list arguments of each LoadRequest below.
        List emptyList = CollectionsKt.emptyList();
        // Stored values 0 to 3 pick the battery, boost, clean or CPU variant. Any other value
        // matches no case, so tvDesc, ivLogo and btnStay keep their layout content and btnStay
        // gets no click listener.
        int promoType = getViewModel().getLastShownExitPromoType();
        switch (promoType) {
            case 0: {
                // IntRange is inclusive, so the highlighted figure is a random whole number from 3
                // to 15, for example "7"; it is not measured.
                String percent = String.valueOf(RangesKt.random(new IntRange(3, 15), Random.Default));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_battery_desc, percent));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_battery_active);
                Context context = imageView.getContext();
                // Hardware bitmaps exist only from API 26, so older devices decode to ARGB_8888.
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                // Starts loading the drawable resource, and the result is delivered into ivLogo
                // through ImageViewTarget.
                imageLoader.execute(new LoadRequest(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, Headers.of(), Parameters.EMPTY, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_battery_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Reports option 0 to the host if one is attached, then dismisses either
                        // way.
                        OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                        if (onDialogListener != null) {
                            onDialogListener.onOptionSelected(0);
                        }
                        ExitAppDialog.this.dismiss();
                    }
                });
                break;
            }
            case 1: {
                // One of eight values from 1.1 to 1.8 is picked; String.valueOf renders a float
                // such as 1.3F as "1.3".
                String boost = String.valueOf(ArraysKt.random(new float[]{1.1F, 1.2F, 1.3F, 1.4F, 1.5F, 1.6F, 1.7F, 1.8F},
                        Random.Default));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_boost_desc, boost));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_boost_active);
                Context context = imageView.getContext();
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.execute(new LoadRequest(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, Headers.of(), Parameters.EMPTY, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_boost_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Reports option 1, the boost variant, before dismissing.
                        OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                        if (onDialogListener != null) {
                            onDialogListener.onOptionSelected(1);
                        }
                        ExitAppDialog.this.dismiss();
                    }
                });
                break;
            }
            case 2: {
                // A random whole number from 20 to 55 inclusive, for example "38".
                String junkSize = String.valueOf(RangesKt.random(new IntRange(20, 55), Random.Default));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_clean_desc, junkSize));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_cleaner_active);
                Context context = imageView.getContext();
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.execute(new LoadRequest(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, Headers.of(), Parameters.EMPTY, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_clean_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                        // Reports option 2, the clean variant, before dismissing.
                        if (onDialogListener != null) {
                            onDialogListener.onOptionSelected(2);
                        }
                        ExitAppDialog.this.dismiss();
                    }
                });
                break;
            }
            case 3: {
                // Picks from 30.0 to 33.5 in steps of 0.5; String.valueOf keeps the decimal, so
                // 31.0F shows as "31.0".
                String cpuTemperature = String.valueOf(ArraysKt.random(new float[]{30.0F, 30.5F, 31.0F, 31.5F, 32.0F, 32.5F, 33.0F, 33.5F},
                        Random.Default));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_cpu_desc, cpuTemperature));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_cpu_active);
                Context context = imageView.getContext();
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.execute(new LoadRequest(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, Headers.of(), Parameters.EMPTY, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_cpu_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                        // Reports option 3, the CPU variant, before dismissing.
                        if (onDialogListener != null) {
                            onDialogListener.onOptionSelected(3);
                        }
                        ExitAppDialog.this.dismiss();
                    }
                });
                break;
            }
        }
        // The index advances each time onViewCreated runs, so a recreated view shows the following
        // variant.
        AppSettings viewModel = getViewModel();
        ExitPromoType.values();
        // Traced: after promo 1 the stored value becomes 2, and after promo 3 the sum is 4, so 0
        // is stored.
        int ordinal = promoType + 1;
        // Show the next promo type next time, wrapping back to the first after the last one
        viewModel.setLastShownExitPromoType(ordinal == 4 ? 0 : ordinal);
        ((TextView) _$_findCachedViewById(R.id.btnExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The exit button notifies the host through onExit and then dismisses, even when
                // no listener is attached.
                OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                if (onDialogListener != null) {
                    onDialogListener.onExit();
                }
                ExitAppDialog.this.dismiss();
            }
        });
    }

    /**
     * onOptionSelected gets the index 0 to 3 of the variant whose stay button was tapped; onExit
     * comes from the exit button.
     */
    public interface OnDialogListener {
        void onExit();

        void onOptionSelected(int i);
    }
}
