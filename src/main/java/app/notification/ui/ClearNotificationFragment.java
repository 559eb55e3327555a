/*
 * Shows the notification-clearing screen: either the list of apps or, when the setting is off or
 * notification access is missing, an enable prompt with an animated arrow. AppSettings and
 * ClearNotificationViewModel come lazily from Koin through the two provider lambdas. onStart
 * builds the adapter, wires the buttons and the select-all checkbox and observes notificationApps,
 * while onResume picks the visible state and launches LoadAppsTask to refill that data. Row events
 * come back through AppSelectionListener, and every view is found through findCachedView, whose
 * cache empties when the view is destroyed.
 */
package app.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.AppSettings;
import app.ui.base.BaseFragment;
import app.core.common.ui.util.PermissionUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.details.ClearNotificationDetailsActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ClearNotificationFragment extends BaseFragment implements NotificationAppAdapter.AppSelectionListener {

	/**
	 * Yields AppSettings on the first getValue; LazyThreadSafetyMode.NONE does no locking, so a
	 * first read from two threads at once could run the provider twice.
	 */
	public final Lazy permissionCheckerLazy;
	/**
	 * Maps each view id to the view found under getView(); created on the first findCachedView
	 * call and emptied in onDestroyView and onContentReady.
	 */
	public HashMap viewCache;
	/**
	 * Yields ClearNotificationViewModel on the first getViewModel call, also without locking.
	 */
	public final Lazy viewModelLazy;
	/**
	 * The host context, set in onAttach and reset in onDetach, so it is null outside that window.
	 */
	public OnClearListener listener;
	/**
	 * Assigned in onStart only when getContext() is non-null and null until then; CheckAllListener
	 * reaches it through getAdapter.
	 */
	public NotificationAppAdapter adapter;

	/**
	 * Contract for the hosting context; onAttach throws for a context that lacks it.
	 */
	public interface OnClearListener {

		void onClearRequested();
	}

	/**
	 * Only builds the two lazy holders; neither Koin lookup runs until its value is first read, in
	 * onStart or onResume.
	 */
	public ClearNotificationFragment() {
		final LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
		this.permissionCheckerLazy = LazyKt.lazy(mode, new NotificationPermissionProvider(this, null, null));
		this.viewModelLazy = LazyKt.lazy(mode, new NotificationViewModelProvider(this, null, null));
	}

	/**
	 * Used by CheckAllListener. Throws UninitializedPropertyAccessException until onStart has built the
	 * adapter.
	 */
	public static final NotificationAppAdapter getAdapter(ClearNotificationFragment fragment) {
		final NotificationAppAdapter adapter = fragment.adapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
		return adapter;
	}

	/**
	 * The lazy caches its result, so every call returns the same instance.
	 */
	public final ClearNotificationViewModel getViewModel() {
		return (ClearNotificationViewModel) this.viewModelLazy.getValue();
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View view = layoutInflater.inflate(R.layout.fragment_clear_notification, viewGroup, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R…cation, viewGroup, false)");
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached views belong to the destroyed view; clearing makes a recreated view get
		// searched afresh.
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the host reference after onDetach.
		this.listener = null;
	}

	@Override
	public void onResume() {
		// The list shows only if three things hold: the cleaner is enabled in AppSettings, getContext() is
		// non-null, and notification access is granted. Otherwise the enable prompt and arrow
		// show. The check repeats on every onResume, so returning from settings updates the screen.
		boolean showContent = true;
		super.onResume();
		Context context;
		// The checks short-circuit in order: the setting first, then the context, and notification
		// access only once a context exists.
		if (!((AppSettings) this.permissionCheckerLazy.getValue()).isClearNotifEnabled() || (context = this.getContext()) == null || !PermissionUtils.hasNotificationAccess(context)) {
			showContent = false;
		}
		if (showContent) {
			// Title and content are shown and the prompt hidden, the exact reverse of the else
			// branch.
			final ViewGroup title = (ConstraintLayout) this.findCachedView(R.id.clTitle);
			Intrinsics.checkExpressionValueIsNotNull(title, "clTitle");
			title.setVisibility(View.VISIBLE);
			final LinearLayout content = (LinearLayout) this.findCachedView(R.id.llContent);
			Intrinsics.checkExpressionValueIsNotNull(content, "llContent");
			content.setVisibility(View.VISIBLE);
			final LinearLayout enable = (LinearLayout) this.findCachedView(R.id.llEnable);
			Intrinsics.checkExpressionValueIsNotNull(enable, "llEnable");
			enable.setVisibility(View.GONE);
			final ClearNotificationViewModel viewModel = this.getViewModel();
			// LoadAppsTask is launched again on every pass through this branch. Its results reach
			// the list through notificationApps, which onStart observes.
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadAppsTask(viewModel, null));
		}
		else {
			final LinearLayout enable = (LinearLayout) this.findCachedView(R.id.llEnable);
			Intrinsics.checkExpressionValueIsNotNull(enable, "llEnable");
			enable.setVisibility(View.VISIBLE);
			// The arrow is only ever made visible here; the content branch leaves its visibility
			// as it is.
			final ImageView arrow = (LottieAnimationView) this.findCachedView(R.id.lavDownArrow);
			Intrinsics.checkExpressionValueIsNotNull(arrow, "lavDownArrow");
			arrow.setVisibility(View.VISIBLE);
			final ViewGroup title = (ConstraintLayout) this.findCachedView(R.id.clTitle);
			Intrinsics.checkExpressionValueIsNotNull(title, "clTitle");
			title.setVisibility(View.GONE);
			final LinearLayout content = (LinearLayout) this.findCachedView(R.id.llContent);
			Intrinsics.checkExpressionValueIsNotNull(content, "llContent");
			content.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		final Context ctx = this.getContext();
		if (ctx != null) {
			final PackageManager packageManager = ctx.getPackageManager();
			Intrinsics.checkExpressionValueIsNotNull(packageManager, "ctx.packageManager");
			// The adapter is created only when getContext() is non-null. Without it, toggling cbAll throws
			// through getAdapter.
			this.adapter = new NotificationAppAdapter(packageManager, this);
			// findCachedView returns null when getView() is null, so the RecyclerView is
			// configured only when it is found.
			final RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
			if (recyclerView != null) {
				recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
			}
			final RecyclerView recyclerView2 = (RecyclerView) this.findCachedView(R.id.recyclerView);
			if (recyclerView2 != null) {
				// adapter was assigned just above on this path, so the uninitialized check cannot
				// fire here.
				final NotificationAppAdapter adapter = this.adapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
					throw null;
				}
				recyclerView2.setAdapter(adapter);
			}
		}
		final Button button = (Button) this.findCachedView(R.id.btnClear);
		if (button != null) {
			// btnClear and btnEnable share one listener class, told apart by the action ids 0 and
			// 1.
			button.setOnClickListener(new ClearNotificationClickListener(0, this));
		}
		final Button button2 = (Button) this.findCachedView(R.id.btnEnable);
		if (button2 != null) {
			button2.setOnClickListener(new ClearNotificationClickListener(1, this));
		}
		// Toggling cbAll rewrites every row's check state through CheckAllListener and recounts
		// the total.
		final CheckBox checkBox = (CheckBox) this.findCachedView(R.id.cbAll);
		if (checkBox != null) {
			checkBox.setOnCheckedChangeListener(new CheckAllListener(this));
		}
		((ImageView) this.findCachedView(R.id.ivSettings)).setOnClickListener(new ClearNotificationClickListener(2, this));
		final LiveData notificationApps = this.getViewModel().notificationApps;
		final LifecycleOwner u = getViewLifecycleOwner();
		// Observes with the view's lifecycle owner; getViewLifecycleOwner() throws without a view.
		if (u != null) {
			notificationApps.observe(u, new NotificationListObserver<>(this));
			return;
		}
		throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
	}

	/**
	 * Empties the view cache so the next lookups search the current view again.
	 */
	@Override
	public void onContentReady() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	/**
	 * Finds a view by id under getView() and caches it. Without a root view it returns null and
	 * caches nothing; an id whose lookup gave null is searched again on the next call, because a
	 * stored null reads the same as a missing entry.
	 */
	public View findCachedView(int n) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view;
		// The int id is boxed to an Integer key.
		if (this.viewCache.get(n) == null) {
			final View j = getView();
			if (j == null) {
				view = null;
			} else {
				view = j.findViewById(n);
				this.viewCache.put(n, view);
			}
		}
		else {
			view = (View) this.viewCache.get(n);
		}
		return view;
	}

	/**
	 * Opens ClearNotificationDetailsActivity for the app, passing its package name as the
	 * package_name extra; without a context nothing happens.
	 */
	@Override
	public void onAppCheckChanged(NotificationApp notificationApp) {
		Intrinsics.checkParameterIsNotNull(notificationApp, "notificationApp");
		final Context context = getContext();
		if (context != null) {
			Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
			final ClearNotificationDetailsActivity details = ClearNotificationDetailsActivity.NONE;
			final String packageName = notificationApp.packageName;
			Intrinsics.checkParameterIsNotNull(context, "context");
			Intrinsics.checkParameterIsNotNull(packageName, "pkgName");
			final Intent intent = new Intent(context, ClearNotificationDetailsActivity.class);
			intent.putExtra("package_name", packageName);
			context.startActivity(intent);
		}
	}

	/**
	 * Reflects the selected total: btnClear is disabled and made unclickable for 0 and enabled for
	 * any other value, then tvCount shows the selected string, ": " and the number, so n = 3 ends
	 * in ": 3".
	 */
	@Override
	public void onTotalCountChanged(int n) {
		// Only n == 0 clears this, so a negative total still leaves the button clickable.
		boolean clickable = true;
		final Button button = (Button) this.findCachedView(R.id.btnClear);
		if (n == 0) {
			clickable = false;
			if (button != null) {
				button.setEnabled(false);
			}
			final Button button2 = (Button) this.findCachedView(R.id.btnClear);
			if (button2 != null) {
				button2.setClickable(clickable);
			}
		}
		else {
			if (button != null) {
				button.setEnabled(true);
			}
			final Button button3 = (Button) this.findCachedView(R.id.btnClear);
			if (button3 != null) {
				button3.setClickable(clickable);
			}
		}
		// Without a context the button state still changes, but the count text keeps its previous
		// value.
		final Context context = this.getContext();
		if (context != null) {
			Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
			final StringBuilder sb = new StringBuilder();
			sb.append(context.getString(R.string.selected));
			sb.append(": ");
			sb.append(n);
			final String string = sb.toString();
			final TextView textView = (TextView) this.findCachedView(R.id.tvCount);
			if (textView != null) {
				textView.setText(string);
			}
		}
	}

	/**
	 * Keeps the host as OnClearListener; any other host fails attach with a RuntimeException after
	 * super.onAttach has already run.
	 */
	@Override
	public void onAttach(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		super.onAttach(context);
		if (context instanceof OnClearListener) {
			this.listener = (OnClearListener) context;
			return;
		}
		throw new RuntimeException(context + " must implement OnFragmentListener");
	}

}
