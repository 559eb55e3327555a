/*
 * Shows a title-less dialog with a close icon and an enable button, both handled by
 * WarningClickListener. The host context must implement OnWarningListener, which receives
 * onWarningConfirmed when enable is pressed. Views are looked up through a per-id cache that is
 * emptied when the view is destroyed.
 */
package app.notification.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ClearNotificationWarningDialog extends DialogFragment {

	/**
	 * Always null.
	 */
	public static final ClearNotificationWarningDialog NONE = null;
	/**
	 * The class's simple name, computed once when the class loads.
	 */
	public static final String TAG;
	/**
	 * Host set in onAttach and cleared in onDetach; WarningClickListener checks it for null before
	 * confirming.
	 */
	public OnWarningListener listener;
	/**
	 * Per-id view cache filled by findCachedView and emptied in onDestroyView.
	 */
	public HashMap viewCache;

	static {
		String simpleName = ClearNotificationWarningDialog.class.getSimpleName();
		Intrinsics.checkExpressionValueIsNotNull(simpleName, "ClearNotificationWarning\u2026og::class.java.simpleName");
		TAG = simpleName;
	}

	public interface OnWarningListener {

		void onWarningConfirmed();
	}

	/**
	 * A view is cached per id once found. With no root view, nothing is cached and null is returned.
	 * An id whose lookup gave null is searched again on the next call.
	 */
	public View findCachedView(int n) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view;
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the host reference so the dialog no longer holds it after onDetach.
		this.listener = null;
	}

	/**
	 * Keeps the host as OnWarningListener; any other host fails attach with a RuntimeException.
	 */
	@Override
	public void onAttach(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		super.onAttach(context);
		if (context instanceof OnWarningListener) {
			this.listener = (OnWarningListener) context;
			return;
		}
		throw new RuntimeException(context + " must implement OnDialogListener");
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// STYLE_NO_TITLE removes the dialog's title bar, and MyDialog supplies the window theme.
		this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
		// Inflated with a null parent, so the root's layout params have no container to resolve
		// against.
		final View view = layoutInflater.inflate(R.layout.dialog_clear_notif_warning, (ViewGroup) null);
		Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R…lear_notif_warning, null)");
		return view;
	}

	/**
	 * Runs after onCreateView, so getView() is set and the lookups succeed; close gets action 0,
	 * which dismisses, and enable gets action 1, which notifies the host, then dismisses.
	 */
	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		((ImageView) this.findCachedView(R.id.ivClose)).setOnClickListener(new WarningClickListener(0, this));
		((Button) this.findCachedView(R.id.btnEnable)).setOnClickListener(new WarningClickListener(1, this));
	}

}
