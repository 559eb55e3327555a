/*
 * Shows a result screen for whichever task the integer "type" extra names, with a title, two
 * images and the status text, and below it a list of follow-up actions. onCreate counts the visit
 * in AppSettings, fills the header, builds five rows through createAction and hands them to
 * FinishActionAdapter, whose clicks come back to onActionClick. For non-premium users it requests
 * a native ad and, in the lifecycle scope, an interstitial, and does not reveal the result itself;
 * proceedAfterAd does that by calling showContent. Premium users get showContent at once, which
 * reveals the panel and slides it up. The activity holds at most one native ad and destroys it
 * when it is replaced or on destroy.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.PhonemasterApp;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.data.ads.AdLoadFailureListener;
import app.data.ads.NativeAdBinder;
import app.data.ads.NativeAdLoadedListener;
import app.data.repository.AppSettings;
import app.ui.base.BaseActivity;
import app.boost.BoostFragment;
import app.ui.finish.FinishAction;
import app.ui.finish.FinishActionAdapter;
import app.ui.finish.FinishAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import timber.log.Timber;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

public final class FinishActivity extends BaseActivity implements BoostFragment.BoostFragmentListener, NativeAdBinder.NativeAdListener, FinishActionAdapter.ActionListener {
    public static final int ZERO_INDEX = 0;
    /**
     * Lazily created map from view id to the view found for it, filled only by findCachedView.
     */
    public HashMap cachedViews;
    public InterstitialAd interstitialAd;
    /**
     * Resolved on the first getValue call. NONE mode uses no locking, so reads belong on one
     * thread; here onCreate reads it on the main thread.
     */
    public final Lazy appSettings$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FinishSettingsResolver(this, null, null));
    public UnifiedNativeAd nativeAd;
    public String status = "";
    /**
     * onCreate overwrites this from the "type" extra, which defaults to 0 there, so the initial 1
     * only holds before onCreate.
     */
    public int type = 1;

    /**
     * Checks the map first and falls back to findViewById, storing what it finds. A null result is
     * stored too, and because get then returns null again, a missing view is searched for on each
     * call.
     */
    public View findCachedView(int i) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) cachedViews.get(i);
        if (view == null) {
            view = findViewById(i);
            cachedViews.put(i, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        AppSettings appSettings = (AppSettings) this.appSettings$delegate.getValue();
        // Adds one to the stored count on every creation, including when the activity is
        // recreated.
        appSettings.setFinishCount(appSettings.getFinishCount() + 1);
        String stringExtra = getIntent().getStringExtra("status");
        // A missing status extra becomes an empty string, so tvStatus never receives null.
        if (stringExtra == null) {
            stringExtra = "";
        }
        status = stringExtra;
        type = getIntent().getIntExtra("type", 0);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getBooleanExtra("start", false);
        }
        TextView tvStatus = (TextView) findCachedView(R.id.tvStatus);
        tvStatus.setText(status);
        // Types 1 and 12 share the safety header, and 3 and 14 share the cleaned header, but only
        // 3 resets isLoaded. Any other value leaves the title and both images as the layout sets
        // them.
        switch (type) {
            case 0:
                TextView tvTitle = (TextView) findCachedView(R.id.tvTitle);
                tvTitle.setText(getString(R.string.finish_optimize));
                ((ImageView) findCachedView(R.id.ivIcon)).setImageResource(R.drawable.boost);
                ((ImageView) findCachedView(R.id.ivImage)).setImageResource(R.drawable.ic_result_optimized);
                MutableLiveData<Boolean> premiumState = PhonemasterApp.isPremium;
                // postValue hands the value to the main thread later, so observers see it after
                // this method returns, not during it.
                premiumState.postValue(false);
                break;
            case 1:
            case 12:
                TextView tvTitle2 = (TextView) findCachedView(R.id.tvTitle);
                tvTitle2.setText(getString(R.string.finish_safety));
                ((ImageView) findCachedView(R.id.ivIcon)).setImageResource(R.drawable.antivirus);
                ((ImageView) findCachedView(R.id.ivImage)).setImageResource(R.drawable.ic_result_safe);
                break;
            case 2:
                TextView tvTitle3 = (TextView) findCachedView(R.id.tvTitle);
                tvTitle3.setText(getString(R.string.finish_lock));
                ((ImageView) findCachedView(R.id.ivIcon)).setImageResource(R.drawable.tab_notification_inactive);
                ((ImageView) findCachedView(R.id.ivImage)).setImageResource(R.drawable.ic_result_notification_cleaned);
                break;
            case 3:
                TextView tvTitle4 = (TextView) findCachedView(R.id.tvTitle);
                tvTitle4.setText(getString(R.string.finish_garbage_cleaned));
                ((ImageView) findCachedView(R.id.ivIcon)).setImageResource(R.drawable.clean);
                ((ImageView) findCachedView(R.id.ivImage)).setImageResource(R.drawable.logo120);
                MutableLiveData<Boolean> loadedState = PhonemasterApp.isLoaded;
                loadedState.postValue(false);
                break;
            case 4:
                TextView tvTitle5 = (TextView) findCachedView(R.id.tvTitle);
                tvTitle5.setText(getString(R.string.finish_cpu_accelerated));
                ((ImageView) findCachedView(R.id.ivIcon)).setImageResource(R.drawable.cpu);
                ((ImageView) findCachedView(R.id.ivImage)).setImageResource(R.drawable.ic_result_cpu_accelerated);
                MutableLiveData<Boolean> scanningState = PhonemasterApp.isScanning;
                scanningState.postValue(false);
                break;
            case 5:
                TextView tvTitle6 = (TextView) findCachedView(R.id.tvTitle);
                tvTitle6.setText(getString(R.string.finish_battery_increased));
                ((ImageView) findCachedView(R.id.ivIcon)).setImageResource(R.drawable.battery);
                ((ImageView) findCachedView(R.id.ivImage)).setImageResource(R.drawable.ic_result_battery_increased);
                break;
            case 14:
                TextView tvTitle7 = (TextView) findCachedView(R.id.tvTitle);
                tvTitle7.setText(getString(R.string.finish_garbage_cleaned));
                ((ImageView) findCachedView(R.id.ivIcon)).setImageResource(R.drawable.clean);
                ((ImageView) findCachedView(R.id.ivImage)).setImageResource(R.drawable.logo120);
                break;
        }
        findCachedView(R.id.ivClose).setOnClickListener(new IndexedClickListener(0, this));

        ((Button) findCachedView(R.id.btnComplete)).setOnClickListener(new IndexedClickListener(1, this));
        RecyclerView rvActions = (RecyclerView) findCachedView(R.id.rvActions);
        // The action list stays hidden until showContent makes it visible.
        rvActions.setVisibility(View.GONE);
        RecyclerView rvActions2 = (RecyclerView) findCachedView(R.id.rvActions);
        rvActions2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView rvActions3 = (RecyclerView) findCachedView(R.id.rvActions);
        ArrayList<FinishAction> arrayList = new ArrayList<>();
        // IntRange bounds are inclusive, so the boost figure is a whole number from 50 to 80. The
        // order of the adds here is the order in which the rows are shown.
        IntRange range = new IntRange(50, 80);
        Random.Default random = Random.Default;
        arrayList.add(createAction(String.valueOf(RangesKt.random(range, random)), R.string.finish_action_desc_boost, R.drawable.notification_boost, R.string.boost));
        // A null figure makes createAction use the description text as it is, with no formatting
        // and no colour.
        arrayList.add(createAction(null, R.string.finish_action_desc_antivirus, R.drawable.notification_antivirus, R.string.antivirus_scan));
        arrayList.add(createAction(String.valueOf(RangesKt.random(new IntRange(200, 400), random)), R.string.finish_action_desc_clean, R.drawable.notification_clean, R.string.clean_scan));
        arrayList.add(createAction(String.valueOf(RangesKt.random(new IntRange(3, 15), random)), R.string.finish_action_desc_battery, R.drawable.notification_battery, R.string.battery_optimize));
        // Picks one of eight floats. String.valueOf turns it into text such as "31.5" or "30.0",
        // and createAction then finds that text and colours it.
        arrayList.add(createAction(String.valueOf(ArraysKt.random(new float[]{30.0f, 30.5f, 31.0f, 31.5f, 32.0f, 32.5f, 33.0f, 33.5f}, random)), R.string.finish_action_desc_cpu, R.drawable.notification_cpu, R.string.cpu_cool));
        // Passing this as the listener routes row clicks to onActionClick.
        rvActions3.setAdapter(new FinishActionAdapter(arrayList, this));
        RecyclerView rvActions4 = (RecyclerView) findCachedView(R.id.rvActions);
        rvActions4.setNestedScrollingEnabled(false);
        // Premium users get no ad requests and see the content at once. The other branch leaves it
        // hidden here.
        if (!((AppSettings) this.appSettings$delegate.getValue()).isPremium()) {
            String string = getString(R.string.ad_native);
            // Builds the native ad loader and registers the loaded and failure listeners
            AdLoader adLoader = new AdLoader.Builder(this, string)
                    .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                    .withAdListener(new AdLoadFailureListener(this))
                    .build();
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }

            // Creates and loads the interstitial ad when run in the lifecycle scope
            final class LoadInterstitialTask extends SuspendLambda implements Function2<Object, Object, Object> {
                public CoroutineScope scope;

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    Unit unit = Unit.INSTANCE;
                    Continuation completion = (Continuation) continuation;
                    FinishActivity activity = FinishActivity.this;
                    completion.getContext();
                    ResultKt.throwOnFailure(unit);
                    (activity.interstitialAd = new InterstitialAd(activity)).setAdUnitId(activity.getString(R.string.ad_inter_default));
                    activity.interstitialAd.setAdListener(new FinishAdListener(activity));
                    activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    ResultKt.throwOnFailure(result);
                    FinishActivity activity = FinishActivity.this;
                    (activity.interstitialAd = new InterstitialAd(activity)).setAdUnitId(activity.getString(R.string.ad_inter_default));
                    activity.interstitialAd.setAdListener(new FinishAdListener(activity));
                    activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                    return Unit.INSTANCE;
                }

                public LoadInterstitialTask(Continuation completion) {
                    super(2, completion);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    LoadInterstitialTask task = new LoadInterstitialTask(completion);
                    task.scope = (CoroutineScope) value;
                    return (Continuation<Unit>) (Continuation) task;
                }
            }
            // launchWhenCreated runs the block only once the lifecycle has reached at least
            // CREATED. The lifecycle scope is cancelled when the activity is destroyed.
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new LoadInterstitialTask(null));
        } else {
            showContent();
        }
    }

    /**
     * Builds the same intent that start uses, with the same two extras, for callers that want to
     * launch it themselves or add flags first.
     */
    public static final Intent createIntent(Context context, String str, int i) {
        Intent intent = new Intent(context, FinishActivity.class);
        intent.putExtra("status", str);
        intent.putExtra("type", i);
        return intent;
    }

    /**
     * Launches the screen straight from the given context with the status text and type.
     */
    public static final void start(Context context, String str, int i) {
        Intent intent = new Intent(context, FinishActivity.class);
        intent.putExtra("status", str);
        intent.putExtra("type", i);
        context.startActivity(intent);
    }

    /**
     * Builds one action row. i must be a format string taking one argument. When str is non-empty,
     * it is inserted and coloured red.
     */
    public final FinishAction createAction(String str, int i, int i2, int i3) {
        SpannableString spannableString;
        // A null or empty figure skips String.format, so the resource text is shown as it is
        // stored.
        if (str == null || str.length() == 0) {
            spannableString = new SpannableString(getString(i));
        } else {
            String string = getString(i);
            // str fills the first placeholder of the resource string.
            String format = String.format(string, Arrays.copyOf(new Object[]{str}, 1));
            spannableString = new SpannableString(format);
            // Finds the first case-sensitive match of str from index 0. If the template already
            // holds the same characters before the placeholder, that earlier run is coloured
            // instead.
            int start = StringsKt.indexOf(format, str, 0, false);
            // The span runs from start for str.length() characters. With str "65", it covers two
            // characters. Text typed at either edge is not coloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, str.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new FinishAction(i2, spannableString, i3);
    }

    public final void startSlideAnimation() {
        // X stays at 0, and Y goes from one full own height below to 0, so the panel slides up into
        // place over 1000 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1000);
        ((LinearLayout) findCachedView(R.id.llFinish)).startAnimation(translateAnimation);
    }

    public final void showContent() {
        // Hides the progress layout and shows every result part before the slide starts, so the
        // animation runs on a visible panel.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.rlProgress);
        relativeLayout.setVisibility(View.GONE);
        ImageView ivImage = (ImageView) findCachedView(R.id.ivImage);
        ivImage.setVisibility(View.VISIBLE);
        Button btnComplete = (Button) findCachedView(R.id.btnComplete);
        btnComplete.setVisibility(View.VISIBLE);
        Space space1 = (Space) findCachedView(R.id.space1);
        space1.setVisibility(View.VISIBLE);
        Space space2 = (Space) findCachedView(R.id.space2);
        space2.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.llFinish);
        linearLayout.setVisibility(View.VISIBLE);
        findCachedView(R.id.rvActions).setVisibility(View.VISIBLE);
        startSlideAnimation();
    }

    /** The interstitial closed or did not come: the result shows. */
    public final void proceedAfterAd() {
        showContent();
    }

    @Override
    public void onDestroy() {
        // The held native ad is passed to destroy() before super.onDestroy so it is not kept past the
        // activity.
        UnifiedNativeAd nativeAd2 = this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd2) {
        // The previous native ad goes through the same destroy() call as in onDestroy before being
        // replaced, so at most one is held.
        UnifiedNativeAd nativeAd3 = this.nativeAd;
        if (nativeAd3 != null) {
            nativeAd3.destroy();
        }
        this.nativeAd = nativeAd2;
    }

    @Override
    public void onAdError() {
        // Only logs the failure; nativeAd keeps whatever it held before.
        Timber.e("failNative");
    }

    @Override
    public void onActionClick(FinishAction finishAction) {
        // The row's icon id chooses the target screen, so each action must keep the distinct
        // drawable it was given in onCreate.
        int i = finishAction.iconId;
        switch (i) {
            case R.drawable.notification_antivirus:
                startActivity(new Intent(this, DetectThreatActivity.class));
                break;
            case R.drawable.notification_battery:
                Intent intent = new Intent(this, AppActivity.class);
                // The battery row sends TYPE 5 to AppActivity; the cpu row below sends 4.
                intent.putExtra("TYPE", 5);
                startActivity(intent);
                break;
            case R.drawable.notification_boost:
                startActivity(new Intent(this, BoostActivity.class));
                break;
            case R.drawable.notification_clean:
                startActivity(new Intent(this, CleanActivity.class));
                break;
            case R.drawable.notification_cpu:
                Intent cpuIntent = new Intent(this, AppActivity.class);
                cpuIntent.putExtra("TYPE", 4);
                startActivity(cpuIntent);
                break;
        }
        // finish runs after any launch and also when no case matches, so this screen always closes
        // and is not left beneath the new one.
        finish();
    }
}
