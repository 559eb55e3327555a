package app.lock.dialog;

import android.content.Context;
import android.media.MediaPlayer;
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

/**
 * Plays raw/block_app in a loop and offers close and block buttons. The hosting context must
 * implement OnLockDialogListener.
 */
public final class LockAppDialog extends DialogFragment implements MediaPlayer.OnCompletionListener {
    public static final LockAppDialog Companion = null;
    public static final String TAG;
    public OnLockDialogListener dialogListener;
    public HashMap viewCache;

    static {
        // Computed once when the class loads, giving "LockAppDialog".
        String simpleName = LockAppDialog.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "LockDialog::class.java.simpleName");
        TAG = simpleName;
    }

    // Looks up a view of the dialog's layout by id, caching the result
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null found by findViewById is stored, but it reads back as a miss, so that id is
        // searched again on each call.
        if (view == null) {
            View view2 = getView();
            // Returns null, and caches nothing, without a view. Every caller below dereferences
            // the result, so they must run only while the view exists.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache means views found before onDestroyView are never returned afterwards.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onPause() {
        super.onPause();
        // Below API 24 the video is paused here. On API 24 and later it keeps playing until onStop
        // stops it, and onResume starts it again either way.
        if (Build.VERSION.SDK_INT < 24) {
            ((VideoView) getViewById(R.id.videoView)).pause();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onResume() {
        super.onResume();
        ((VideoView) getViewById(R.id.videoView)).start();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Any context that does not implement OnLockDialogListener throws RuntimeException at
        // once, before the dialog can show.
        if (context instanceof OnLockDialogListener) {
            this.dialogListener = (OnLockDialogListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnDialogListener");
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The layout is inflated with a null parent, so the root's layout params from
        // dialog_lock_app are not applied.
        View inflate = layoutInflater.inflate(R.layout.dialog_lock_app, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…ut.dialog_lock_app, null)");
        return inflate;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDetach() {
        super.onDetach();
        // After onDetach the host is no longer referenced. A block click then reaches no listener,
        // because the click handler skips a null listener.
        this.dialogListener = null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStop() {
        super.onStop();
        ((VideoView) getViewById(R.id.videoView)).stopPlayback();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((VideoView) getViewById(R.id.videoView)).setZOrderOnTop(true);
        ((VideoView) getViewById(R.id.videoView)).setOnCompletionListener(this);
        ((ImageView) getViewById(R.id.ivClose)).setOnClickListener(new ButtonClickListener(0, this));
        ((Button) getViewById(R.id.btnBlock)).setOnClickListener(new ButtonClickListener(1, this));
        Context context = getContext();
        String packageName = context == null ? null : context.getPackageName();
        if (packageName != null && packageName.length() != 0) {
            ((VideoView) getViewById(R.id.videoView)).setVideoURI(Uri.parse("android.resource://" + packageName + "/raw/block_app"));
        }
    }

    /**
     * Rewinds to 0 and restarts each time playback ends, which makes the video loop.
     */
    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        ((VideoView) getViewById(R.id.videoView)).seekTo(0);
        ((VideoView) getViewById(R.id.videoView)).start();
    }

    /**
     * One class serves both buttons. Action 0 only dismisses, action 1 notifies and then dismisses,
     * and any other value throws.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        public final Object dialog;
        public final int action;

        public ButtonClickListener(int i, Object obj) {
            this.action = i;
            this.dialog = obj;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            int i = this.action;
            if (i != 0) {
                if (i == 1) {
                    // The listener is called before dismiss(). A null listener is skipped,
                    // but dismiss() still runs.
                    OnLockDialogListener onLockDialogListener2 = ((LockAppDialog) this.dialog).dialogListener;
                    if (onLockDialogListener2 != null) {
                        onLockDialogListener2.onConfirm();
                    }
                    ((LockAppDialog) this.dialog).dismiss();
                    return;
                }
                throw null;
            }
            ((LockAppDialog) this.dialog).dismiss();
        }
    }

    public interface OnLockDialogListener {
        void onConfirm();
    }
}
