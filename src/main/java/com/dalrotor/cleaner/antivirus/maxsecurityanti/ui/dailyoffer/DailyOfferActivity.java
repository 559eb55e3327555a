/*
 * Shows one of two daily offers and then advances which one shows next time. onCreate reads a
 * stored offer index from AppSettings, which the lazy field gets through Koin on first use. Index
 * 0 fills the title, tip, logo and button from the battery strings and drawable, and index 1 from
 * the defense ones; each logo is loaded with Coil from a drawable id. The skip text gets a
 * listener either way, and the index is saved back in rotated form. Any other stored index leaves
 * the layout's own texts and image in place.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.dailyoffer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.target.ImageViewTarget;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.ui.base.BaseActivity;

import app.data.repository.AppSettings;
import app.guard.core.types.DailyOfferType;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

import okhttp3.Headers;

public final class DailyOfferActivity extends BaseActivity {
    /**
     * Views by id, filled lazily by findCachedView.
     */
    public HashMap mHashMap;
    /**
     * DailyOfferLazyResolver resolves this on the first getValue, so AppSettings comes from Koin
     * once and both reads in onCreate get the same instance. NONE mode does no locking, so it must
     * be read on a single thread, here the main thread.
     */
    public final Lazy offerStore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DailyOfferLazyResolver(this, null, null));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_daily_offer);
        int sdkInt = Build.VERSION.SDK_INT;
        List emptyList = CollectionsKt.emptyList();
        int offerIndex = ((AppSettings) offerStore$delegate.getValue()).getLastShownStartPromoType();
        if (offerIndex == 0) {
            TextView tvTitle = (TextView) findCachedView(R.id.tvTitle);
            tvTitle.setText(getString(R.string.daily_offer_battery_title));
            TextView tvDesc = (TextView) findCachedView(R.id.tvDesc);
            tvDesc.setText(getString(R.string.daily_offer_battery_tip));
            ImageView ivLogo = (ImageView) findCachedView(R.id.ivLogo);
            Context context = ivLogo.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);
            Integer data = R.drawable.tab_battery_active;
            Context requestContext = ivLogo.getContext();
            // Hardware bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(ivLogo);
            Headers headers = Headers.of();
            Parameters parameters = Parameters.EMPTY;
            // LoadRequest takes every option by position. Only the context, the drawable id as
            // data, the bitmap config, the empty lists, headers and parameters, and the ImageView
            // target are set, so a shifted argument would land in the wrong option.
            imageLoader.execute(new LoadRequest(requestContext, data, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                    null, null, null, null, null, headers, parameters, target, null, null, 0, null, 0, null, 0, null));
            // The action listener gets the same tag as the offer index, and the skip text below
            // gets 2.
            Button btnAction = (Button) findCachedView(R.id.btnAction);
            btnAction.setText(getString(R.string.battery_optimize));
            ((Button) findCachedView(R.id.btnAction)).setOnClickListener(new OfferClickListener(0, this));
        } else if (offerIndex == 1) {
            TextView tvTitle = (TextView) findCachedView(R.id.tvTitle);
            tvTitle.setText(getString(R.string.daily_offer_defense_title));
            TextView tvDesc = (TextView) findCachedView(R.id.tvDesc);
            tvDesc.setText(getString(R.string.daily_offer_defense_tip));
            ImageView ivLogo = (ImageView) findCachedView(R.id.ivLogo);
            Context context = ivLogo.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);
            Integer data = R.drawable.tab_antivirus_active;
            Context requestContext = ivLogo.getContext();
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(ivLogo);
            Headers headers = Headers.of();
            Parameters parameters = Parameters.EMPTY;
            // Same request as in the first branch; only the drawable differs.
            imageLoader.execute(new LoadRequest(requestContext, data, null, emptyList, null, null, emptyList, config, null, null, null, null, null, null,
                    null, null, null, null, null, headers, parameters, target, null, null, 0, null, 0, null, 0, null));
            Button btnAction = (Button) findCachedView(R.id.btnAction);
            btnAction.setText(getString(R.string.antivirus_scan));
            ((Button) findCachedView(R.id.btnAction)).setOnClickListener(new OfferClickListener(1, this));
        }
        ((TextView) findCachedView(R.id.tvSkip)).setOnClickListener(new OfferClickListener(2, this));
        AppSettings settings = (AppSettings) offerStore$delegate.getValue();
        // With offers 0 and 1, index 0 stores 1, and index 1 computes 2 and stores 0. A stored 5
        // would store 6.
        int nextIndex = offerIndex + 1;
        DailyOfferType.values();
        // Rotate to the next offer, wrapping around after the last one.
        settings.setLastShownStartPromoType(nextIndex == 2 ? 0 : nextIndex);
    }

    /**
     * Looks each view up once and keeps it in mHashMap keyed by the boxed id, creating the map on
     * the first call. A null from findViewById is stored too, but get then returns null again, so
     * a missing id is searched on every call. Cached views stay valid only while setContentView is
     * not called again.
     */
    public View findCachedView(int id) {
        if (this.mHashMap == null) {
            this.mHashMap = new HashMap();
        }
        View result = (View) this.mHashMap.get(id);
        if (result == null) {
            result = this.findViewById(id);
            this.mHashMap.put(id, result);
        }
        return result;
    }
}
