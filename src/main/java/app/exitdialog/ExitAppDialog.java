package app.exitdialog;

import a0.e.b.d.a.o;
import a0.e.b.d.f.a.bb;
import a0.e.b.d.f.a.d5;
import a0.e.b.d.f.a.ek2;
import a0.e.b.d.f.a.fj2;
import a0.e.b.d.f.a.jk2;
import a0.e.b.d.f.a.uk2;
import a0.e.b.d.f.a.yj2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableString;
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

import coil.target.ImageViewTarget;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import d0.e;
import d0.p.g;

import java.util.Arrays;
import java.util.HashMap;

import z.h;
import z.x.f;

/**
 * Exit confirmation showing one of four promos, which rotate on each show. It also shows a native
 * ad unless the user is ad-free. The host must implement OnDialogListener.
 */
public final class ExitAppDialog extends DialogFragment implements NativeAdBinder.NativeAdListener {
    public static final ExitAppDialog Companion = null;
    public static final String TAG;

    static {
        String simpleName = ExitAppDialog.class.getSimpleName();
        TAG = simpleName;
    }

    public final d0.d_2 viewModel$delegate = x.t.a.a_2.b(e.NONE, new AppSettingsProvider(this, null, null));
    public HashMap _$_findViewCache;

    /**
     * Set in onAttach and cleared in onDetach; every click handler checks it for null.
     */
    public OnDialogListener listener;
    /**
     * The ad currently held, kept so that a() can be called on it when it is replaced or in onDestroyView.
     */
    public a0.e.b.d.a.v.j nativeAd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDialogListener) {
            listener = (OnDialogListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnDialogListener");
    }

    public final AppSettings getViewModel() {
        return (AppSettings) this.viewModel$delegate.getValue();
    }

    @Override
    public void onAdError() {
    }

    @Override
    public void onAdLoaded(a0.e.b.d.a.v.j ad) {
        // An ad that arrives after the dialog has lost its context is released without being
        // stored.
        if (getContext() != null) {
            a0.e.b.d.a.v.j previousAd = this.nativeAd;
            if (previousAd != null) {
                // Only one ad is kept: the previous one goes through a() before being replaced.
                previousAd.a();
            }
            // Stored even when ad is null or the layout fails to inflate. In that case nothing is
            // shown, though a() on the old ad has already run.
            this.nativeAd = ad;
            LayoutInflater layoutInflater = getLayoutInflater();
            if (layoutInflater == null) {
                layoutInflater = getLayoutInflater(null);
            }
            // Inflated without a parent; it becomes a child of rlAd below.
            View inflate = layoutInflater.inflate(R.layout.layout_ad2, null);
            if (!(inflate instanceof UnifiedNativeAdView)) {
                inflate = null;
            }
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) inflate;
            // rlAd is emptied first, so repeated loads replace the ad view instead of stacking.
            if (ad != null && unifiedNativeAdView != null) {
                ((RelativeLayout) _$_findCachedViewById(R.id.rlAd)).removeAllViews();
                ((RelativeLayout) _$_findCachedViewById(R.id.rlAd)).addView(unifiedNativeAdView);
                NativeAdBinder.bindNativeAd(ad, unifiedNativeAdView);
            }
        } else if (ad != null) {
            ad.a();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Ad-free users never start a request, so onAdLoaded and onAdError are not reached for
        // them.
        if (!getViewModel().isPremium()) {
            Context context = getContext();
            if (context != null) {
                String string = context.getString(R.string.ad_native);
                o.i(context, "context cannot be null");
                yj2 factory = jk2.j.b;
                bb options = new bb();
                uk2 loader = (uk2) new ek2(factory, context, string, options).b(context, false);
                NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
                try {
                    // A failure to register a listener is logged, and loading continues without
                    // that listener.
                    loader.g1(new d5(nativeAdLoadedListener));
                } catch (RemoteException e1) {
                    a0.e.b.d.b.a.D2("Failed to add google native ad listener", e1);
                }
                AdLoadFailureListener adLoadFailureListener = new AdLoadFailureListener(this);
                try {
                    loader.L1(new fj2(adLoadFailureListener));
                } catch (RemoteException e2) {
                    a0.e.b.d.b.a.D2("Failed to set AdListener.", e2);
                }
                a0.e.b.d.a.d_2 adLoader;
                try {
                    adLoader = new a0.e.b.d.a.d_2(context, loader.e3());
                } catch (RemoteException e3) {
                    a0.e.b.d.b.a.y2("Failed to build AdLoader.", e3);
                    adLoader = null;
                }
                if (adLoader != null) {
                    adLoader.a(new a0.e.b.d.a.e.a().a());
                }
            }
        }
    }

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
        View inflate = layoutInflater.inflate(R.layout.dialog_exit_app, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The ad goes through a() before super.onDestroyView() and before the view cache is cleared.
        a0.e.b.d.a.v.j ad = this.nativeAd;
        if (ad != null) {
            ad.a();
        }
        super.onDestroyView();
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, button clicks still close the dialog but reach no host.
        this.listener = null;
    }

    /**
     * Formats the string with highlight as its only argument, then colours the first occurrence of
     * highlight. Example: template "Free %s MB" with highlight "42" gives "Free 42 MB", with the
     * span over 5..7. If the template text already contains highlight before the placeholder, that
     * earlier spot is the one coloured.
     */
    public final SpannableString formatHighlightedText(int stringResId, String highlight) {
        String string = getResources().getString(stringResId);
        String format = String.format(string, Arrays.copyOf(new Object[]{highlight}, 1));
        SpannableString spannableString = new SpannableString(format);
        int start = d0.x.d_2.i(format, highlight, 0, false, 6);
        // -65536 is opaque red (0xFFFF0000), and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(-65536), start, highlight.length() + start, 33);
        return spannableString;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Not cancelable, so back presses and outside touches don't close it; only the buttons
            // do.
            dialog.setCancelable(false);
        }
        g emptyList = g.a_4;
        int promoType = getViewModel().getLastShownExitPromoType();
        // Each case fills tvDesc, ivLogo and btnStay for one promo and passes its own index to
        // onOptionSelected. A type outside 0..3 leaves these as the layout has them, with no click
        // handler on btnStay.
        switch (promoType) {
            case 0: {
                // The figure comes from the fixed bounds 3 and 15, not from any battery reading.
                String percent = String.valueOf(a0.e.b.e.a.S0(new d0.u.c(3, 15), d0.t.c.b_3));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_battery_desc, percent));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                h imageLoader = z.b.a(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_battery_active);
                Context context = imageView.getContext();
                // HARDWARE bitmaps exist only from API 26; older devices use ARGB_8888.
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.a(new z.x.d_2(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, z.c0.c.b, f.b, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_battery_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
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
                // The figure comes from this fixed list, not from any measurement.
                String boost = String.valueOf(a0.e.b.e.a.R0(new float[]{1.1F, 1.2F, 1.3F, 1.4F, 1.5F, 1.6F, 1.7F, 1.8F},
                        d0.t.c.b_3));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_boost_desc, boost));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                h imageLoader = z.b.a(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_boost_active);
                Context context = imageView.getContext();
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.a(new z.x.d_2(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, z.c0.c.b, f.b, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_boost_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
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
                // The figure comes from the fixed bounds 20 and 55, not from a scan.
                String junkSize = String.valueOf(a0.e.b.e.a.S0(new d0.u.c(20, 55), d0.t.c.b_3));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_clean_desc, junkSize));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                h imageLoader = z.b.a(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_cleaner_active);
                Context context = imageView.getContext();
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.a(new z.x.d_2(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, z.c0.c.b, f.b, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_clean_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                        if (onDialogListener != null) {
                            onDialogListener.onOptionSelected(2);
                        }
                        ExitAppDialog.this.dismiss();
                    }
                });
                break;
            }
            case 3: {
                // The figure comes from this fixed list, not from a sensor reading.
                String cpuTemperature = String.valueOf(a0.e.b.e.a.R0(new float[]{30.0F, 30.5F, 31.0F, 31.5F, 32.0F, 32.5F, 33.0F, 33.5F},
                        d0.t.c.b_3));
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvDesc);
                textView.setText(formatHighlightedText(R.string.dialog_exit_cpu_desc, cpuTemperature));
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivLogo);
                h imageLoader = z.b.a(imageView.getContext());
                Integer iconRes = Integer.valueOf(R.drawable.tab_cpu_active);
                Context context = imageView.getContext();
                Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.a(new z.x.d_2(context, iconRes, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                        null, null, null, null, null, z.c0.c.b, f.b, new ImageViewTarget(imageView), null, null, 0, null, 0, null, 0, null));
                TextView stayButton = (TextView) _$_findCachedViewById(R.id.btnStay);
                stayButton.setText(getString(R.string.dialog_exit_cpu_action));
                ((TextView) _$_findCachedViewById(R.id.btnStay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                        if (onDialogListener != null) {
                            onDialogListener.onOptionSelected(3);
                        }
                        ExitAppDialog.this.dismiss();
                    }
                });
                break;
            }
        }
        AppSettings viewModel = getViewModel();
        ExitPromoType.values();
        // Stores the type for the next show, not the one just shown. Example: showing 1 stores 2,
        // and showing 3 stores 0. The literal 4 must match the number of switch cases.
        int ordinal = promoType + 1;
        // Show the next promo type next time, wrapping back to the first after the last one
        viewModel.setLastShownExitPromoType(ordinal == 4 ? 0 : ordinal);
        ((TextView) _$_findCachedViewById(R.id.btnExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnDialogListener onDialogListener = ExitAppDialog.this.listener;
                if (onDialogListener != null) {
                    onDialogListener.onExit();
                }
                ExitAppDialog.this.dismiss();
            }
        });
    }

    /**
     * onOptionSelected receives the index 0..3 of the promo that was shown.
     */
    public interface OnDialogListener {
        void onExit();

        void onOptionSelected(int i);
    }
}
