/*
 * Shows a title-less dialog that plays a bundled video and offers close and block buttons handled
 * by BlockClickListener. The host must implement OnBlockListener, which receives onBlockRequested
 * when block is pressed. Playback follows the lifecycle: onViewCreated sets the URI and listeners,
 * each onResume starts playback, onPause pauses only below API 24, and onStop stops it. Views come
 * from a per-id cache emptied when the view is destroyed.
 */
package app.notification.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LockNotificationDialog extends DialogFragment {

	/**
	 * Always null.
	 */
	public static final LockNotificationDialog NONE = null;
	/**
	 * The class's simple name, computed once when the class loads.
	 */
	public static final String TAG;
	/**
	 * Host set in onAttach and cleared in onDetach; BlockClickListener checks it for null before
	 * requesting a block.
	 */
	public OnBlockListener listener;
	public HashMap viewCache;

	static {
		String simpleName = LockNotificationDialog.class.getSimpleName();
		Intrinsics.checkExpressionValueIsNotNull(simpleName, "ClearNotificationDialog::class.java.simpleName");
		TAG = simpleName;
	}

	/**
	 * Same caching rule as the other dialogs: nothing is cached without a root view, and a null lookup
	 * is retried on the next call.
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
	public void onPause() {
		super.onPause();
		// Only below API 24 is the video paused here; on 24 and later it keeps playing until
		// onStop.
		if (Build.VERSION.SDK_INT < 24) {
			((VideoView) this.findCachedView(R.id.videoView)).pause();
		}
	}

	/**
	 * Playback starts on every resume, including the first one after onViewCreated has set the
	 * URI.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((VideoView) this.findCachedView(R.id.videoView)).start();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		super.onAttach(context);
		if (context instanceof OnBlockListener) {
			this.listener = (OnBlockListener) context;
			return;
		}
		throw new RuntimeException(context + " must implement OnDialogListener");
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
		final View view = layoutInflater.inflate(R.layout.dialog_lock_notif, (ViewGroup) null);
		Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R\u2026.dialog_lock_notif, null)");
		return view;
	}

	/**
	 * stopPlayback releases the video player; onStop comes before onDestroyView, so the cached
	 * VideoView is still present.
	 */
	@Override
	public void onStop() {
		super.onStop();
		((VideoView) this.findCachedView(R.id.videoView)).stopPlayback();
	}

	/**
	 * Points the VideoView at the raw resource notification_block in this app's package through an
	 * android.resource URI, installs the shared completion listener, which ignores the end of
	 * playback, and wires close to action 0 and block to action 1.
	 */
	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		((VideoView) this.findCachedView(R.id.videoView)).setZOrderOnTop(true);
		final Context ctx = this.getContext();
		// When getContext() is null, no URI is set and the video has nothing to play.
		if (ctx != null) {
			((VideoView) this.findCachedView(R.id.videoView)).setVideoURI(Uri.parse(new StringBuilder("android.resource://").append(ctx.getPackageName()).append("/raw/notification_block").toString()));
		}
		((VideoView) this.findCachedView(R.id.videoView)).setOnCompletionListener(VideoCompletionListener.INSTANCE);
		((ImageView) this.findCachedView(R.id.ivClose)).setOnClickListener(new BlockClickListener(0, this));
		((Button) this.findCachedView(R.id.btnBlock)).setOnClickListener(new BlockClickListener(1, this));
	}

	/**
	 * Implemented by the host; onAttach throws for any other context.
	 */
	public interface OnBlockListener {
		void onBlockRequested();
	}
}
