/*
 * Shows the battery level and estimated running times, updated from the system battery broadcast.
 * A receiver is registered in onResume and unregistered in onPause. It reads the charge level from
 * each BATTERY_CHANGED intent, derives four time estimates from it as hours and minutes, writes
 * them into text views, and picks segment colors by charge quarter through
 * setBatterySegmentColors. Views are fetched through a per-id cache that onDestroyView clears, and
 * the host context must implement the listener interface or attaching fails.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity;

import app.ui.base.BaseFragment;
import app.animation.AppIconLoader;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryFragment extends BaseFragment {

  /**
   * Fully opaque colors used to tint the battery segments and the percentage text; white marks an
   * unfilled segment.
   */
  public static final int COLOR_GREEN = Color.argb(255, 57, 213, 132);
  public static final int COLOR_WHITE = Color.argb(255, 244, 250, 255);
  public static final int COLOR_RED = Color.argb(255, 231, 60, 83);
  public HashMap _$_findViewCache;
  public BatteryFragmentListener listener;

  /**
   * Returns the cached view for an id, or else searches the current root view and caches the
   * result. It returns null while the fragment has no view, and a null lookup is stored but
   * searched again next time because a null entry reads as a miss.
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
    // Clearing after the view is destroyed keeps the cache from holding views of the old layout
    // once a new one is inflated.
    _$_clearFindViewByIdCache();
  }

  public final IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
  public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        BatteryFragment fragment = BatteryFragment.this;
        // A missing level extra counts as 0, which falls into the red lowest quarter below.
        int level = intent.getIntExtra("level", 0);
        // Time estimates are counted in tenths of an hour and shown as hours and minutes
        int standbyTenths = level * 2;
        // For example, level 57 gives 114 tenths, shown as 11 hours and 4 × 6 = 24 minutes.
        int standbyHours = standbyTenths / 10;
        int standbyMinutes = standbyTenths % 10 * 6;
        String hourLabel = fragment.getString(R.string.battery_hour);
        Intrinsics.checkNotNullExpressionValue(hourLabel, "getString(R.string.battery_hour)");
        String minuteLabel = fragment.getString(R.string.battery_minute);
        Intrinsics.checkNotNullExpressionValue(minuteLabel, "getString(R.string.battery_minute)");
        TextView percentView = (TextView) fragment._$_findCachedViewById(R.id.tvPercent);
        Intrinsics.checkNotNullExpressionValue(percentView, "tvPercent");
        percentView.setText(String.valueOf(level));
        String standbyText = standbyHours + hourLabel + " " + standbyMinutes + minuteLabel;
        TextView timeView = (TextView) fragment._$_findCachedViewById(R.id.tvTime);
        Intrinsics.checkNotNullExpressionValue(timeView, "tvTime");
        timeView.setText(standbyText);
        double levelValue = level;
        // Each usage type divides the level by its own rate and truncates to whole tenths; at
        // level 57 this gives 27 tenths, shown as 2 hours 42 minutes.
        int callTenths = (int) (levelValue / 2.1);
        String callText = callTenths / 10 + hourLabel + " " + callTenths % 10 * 6 + minuteLabel;
        TextView callView = (TextView) fragment._$_findCachedViewById(R.id.tvCallDuration);
        Intrinsics.checkNotNullExpressionValue(callView, "tvCallDuration");
        callView.setText(callText);
        // At level 57 this gives 57 / 2.01 = 28.3, truncated to 28 tenths, or 2 hours 48 minutes.
        int videoTenths = (int) (levelValue / 2.01);
        String videoText = videoTenths / 10 + hourLabel + " " + videoTenths % 10 * 6 + minuteLabel;
        TextView videoView = (TextView) fragment._$_findCachedViewById(R.id.tvVideoDuration);
        Intrinsics.checkNotNullExpressionValue(videoView, "tvVideoDuration");
        videoView.setText(videoText);
        // At level 57 this gives 57 / 1.55 = 36.8, truncated to 36 tenths, or 3 hours 36 minutes.
        int wifiTenths = (int) (levelValue / 1.55);
        String wifiText = wifiTenths / 10 + hourLabel + " " + wifiTenths % 10 * 6 + minuteLabel;
        TextView wifiView = (TextView) fragment._$_findCachedViewById(R.id.tvWifiDuration);
        Intrinsics.checkNotNullExpressionValue(wifiView, "tvWifiDuration");
        wifiView.setText(wifiText);
        // One more green segment per quarter of charge; red bottom segment when low
        if (level < 0 || 25 < level) {
          // The ranges are 0–25, 26–50, 51–75 and 76–100; a level below 0 or above 100 matches
          // none, so the segment colors stay as they were.
          if (26 > level || 50 < level) {
            if (51 > level || 75 < level) {
              if (76 <= level && 100 >= level) {
                fragment.setBatterySegmentColors(COLOR_GREEN, COLOR_GREEN, COLOR_GREEN, COLOR_GREEN);
              }
            } else {
              fragment.setBatterySegmentColors(COLOR_GREEN, COLOR_GREEN, COLOR_GREEN, COLOR_WHITE);
            }
          } else {
            fragment.setBatterySegmentColors(COLOR_GREEN, COLOR_GREEN, COLOR_WHITE, COLOR_WHITE);
          }
        } else {
          // At 0–25 only the bottom segment is filled, in red, and since the percentage text takes
          // the bottom color, that text turns red as well.
          fragment.setBatterySegmentColors(COLOR_RED, COLOR_WHITE, COLOR_WHITE, COLOR_WHITE);
        }
      }
    }
  };

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregistering here pairs with the registration in onResume, so the receiver only runs while
    // the fragment is resumed and is not left registered after it leaves the screen.
    Context context = getContext();
    if (context != null) {
      context.unregisterReceiver(this.batteryReceiver);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery state at
    // once and the views fill in without waiting for the next change.
    Context context = getContext();
    if (context != null) {
      context.registerReceiver(this.batteryReceiver, this.batteryFilter);
    }
  }

  /**
   * Tints the four segment drawables, bottom to top, with the given colors and gives both
   * percentage texts the bottom color. Each segment lookup must succeed or the null check throws,
   * so this only works while the view exists.
   */
  public final void setBatterySegmentColors(int zeroColor, int oneColor, int twoColor, int topColor) {
    ImageView imageView = (ImageView) _$_findCachedViewById(R.id.batterySegmentZero);
    Intrinsics.checkNotNullExpressionValue(imageView, "batterySegmentZero");
    Drawable drawable = imageView.getDrawable();
    Intrinsics.checkNotNullExpressionValue(drawable, "batterySegmentZero.drawable");
    AppIconLoader.tint(drawable, zeroColor);
    ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.batterySegmentOne);
    Intrinsics.checkNotNullExpressionValue(imageView2, "batterySegmentOne");
    Drawable drawable2 = imageView2.getDrawable();
    Intrinsics.checkNotNullExpressionValue(drawable2, "batterySegmentOne.drawable");
    AppIconLoader.tint(drawable2, oneColor);
    ImageView imageView3 = (ImageView) _$_findCachedViewById(R.id.batterySegmentTwo);
    Intrinsics.checkNotNullExpressionValue(imageView3, "batterySegmentTwo");
    Drawable drawable3 = imageView3.getDrawable();
    Intrinsics.checkNotNullExpressionValue(drawable3, "batterySegmentTwo.drawable");
    AppIconLoader.tint(drawable3, twoColor);
    ImageView imageView4 = (ImageView) _$_findCachedViewById(R.id.batterySegmentTop);
    Intrinsics.checkNotNullExpressionValue(imageView4, "batterySegmentTop");
    Drawable drawable4 = imageView4.getDrawable();
    Intrinsics.checkNotNullExpressionValue(drawable4, "batterySegmentTop.drawable");
    AppIconLoader.tint(drawable4, topColor);
    TextView textView = (TextView) _$_findCachedViewById(R.id.tvPercent);
    textView.setTextColor(zeroColor);
    TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvPercentText);
    textView2.setTextColor(zeroColor);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // The host must implement BatteryFragmentListener; otherwise attaching fails with a
    // RuntimeException naming the context.
    if (!(context instanceof BatteryFragmentListener)) {
      StringBuilder sb = new StringBuilder();
      sb.append(context);
      sb.append(" must implement OnFragmentListener");
      throw new RuntimeException(sb.toString());
    }
    this.listener = (BatteryFragmentListener) context;
  }

  /**
   * Declares no methods; it only marks hosts that may contain this fragment.
   */
  public interface BatteryFragmentListener {
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    View inflate = layoutInflater.inflate(R.layout.fragment_battery, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…attery, viewGroup, false)");
    return inflate;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    ((Button) _$_findCachedViewById(R.id.btnOptimize)).setOnClickListener(new View.OnClickListener() {
      // Opens AppActivity with the integer 5 only while the fragment still has a context; a click
      // after detaching does nothing.
      @Override
      public final void onClick(View clickedView) {
        Context context = BatteryFragment.this.getContext();
        if (context != null) {
          Intrinsics.checkNotNullExpressionValue(context, "context ?: return@setOnClickListener");
          AppActivity.start(context, 5);
        }
      }
    });
  }
}
