package app.lock.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.ui.base.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows close and enable buttons. The hosting context must implement OnWarningDialogListener, or
 * attaching throws.
 */
public final class LockWarningDialog extends DialogFragment {
    public static final LockWarningDialog Companion = null;
    public static final String TAG;
    public OnWarningDialogListener dialogListener;
    public HashMap viewCache;

    static {
        // Computed once when the class loads, giving "LockWarningDialog".
        String simpleName = LockWarningDialog.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "LockWarningDialog::class.java.simpleName");
        TAG = simpleName;
    }

    // Looks up a view of the dialog's layout by id, caching the result
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result is stored but reads back as a miss, so that id is looked up again on each
        // call.
        if (view == null) {
            View view2 = getView();
            // Returns null, and caches nothing, without a view. The lookups in onViewCreated dereference the
            // result, so the view must exist there.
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
        HashMap hashMap = this.viewCache;
        // Clearing the cache means views found before onDestroyView are never returned afterwards.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A context without OnWarningDialogListener throws RuntimeException immediately, so a
        // shown dialog always has a host to tell.
        if (context instanceof OnWarningDialogListener) {
            this.dialogListener = (OnWarningDialogListener) context;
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
        // dialog_lock_warning are not applied.
        View inflate = layoutInflater.inflate(R.layout.dialog_lock_warning, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…ialog_lock_warning, null)");
        return inflate;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDetach() {
        super.onDetach();
        // Drops the host reference. An enable click after onDetach notifies no one, because the handler
        // checks for null.
        this.dialogListener = null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) getViewById(R.id.ivClose)).setOnClickListener(new ButtonClickListener(0, this));
        ((Button) getViewById(R.id.btnEnable)).setOnClickListener(new ButtonClickListener(1, this));
    }

    /**
     * Action 0 (ivClose) only dismisses. Action 1 (btnEnable) calls onAccepted, then dismisses.
     * Any other value throws.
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
                    // A null listener is skipped, but dismiss() still runs.
                    OnWarningDialogListener onWarningDialogListener = ((LockWarningDialog) this.dialog).dialogListener;
                    if (onWarningDialogListener != null) {
                        onWarningDialogListener.onAccepted();
                    }
                    System.currentTimeMillis();
                    int mode = BaseActivity.DEFAULT_MODE;
                    ((LockWarningDialog) this.dialog).dismiss();
                    return;
                }
                throw null;
            }
            ((LockWarningDialog) this.dialog).dismiss();
        }
    }

    public interface OnWarningDialogListener {
        void onAccepted();
    }
}
