/*
 * Dialog fragment that shows a rotating detection icon, a close button and a scan button. onAttach
 * requires the host context to implement OnDialogListener and keeps it until onDetach clears it.
 * onViewCreated finds its views through the id cache and wires both buttons to
 * ThreatDialogClickListener, with action 0 to close or action 1 to request a scan and then close.
 * The cache holds views of the current hierarchy and is emptied in onDestroyView.
 */
package app.defense.coroutines;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ThreatDialog extends DialogFragment {


    /**
     * The class's simple name, available as a tag when the dialog is shown.
     */
    public static final String TAG = ThreatDialog.class.getSimpleName();

    public interface OnDialogListener {

        /**
         * scan is requested
         */
        void onScanRequested();

    }


    public OnDialogListener listener;
    /**
     * Raw map from boxed int id to View, created on the first findCachedView call.
     */
    public HashMap viewCache;


    /**
     * Looks views up by id under the root view and caches them. Returns null without it. A null
     * lookup is stored too, but it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Empties the cache after the parent's handling, so later lookups go back to the current view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement OnDialogListener fails at once with a RuntimeException
        // naming the context, so listener is only ever set to an implementing host.
        if (!(context instanceof OnDialogListener)) {
            throw new RuntimeException(context + " must implement OnDialogListener");
        } else {
            this.listener = (OnDialogListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the dialog has no title bar
        // and uses the MyDialog theme.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // With a null parent, the layout_ attributes on the layout's root are not applied.
        View view = layoutInflater.inflate(R.layout.dialog_antivirus, null);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R…t.dialog_antivirus, null)");
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a scan click after detach finds null and skips onScanRequested.
        this.listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() already returns the view from onCreateView here, so the cache lookups below
        // work. An id missing from the layout would make the calls on the cast result throw a
        // NullPointerException.
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) this.findCachedView(R.id.ivDetect)).startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.rotate_center));
        ((ImageView) this.findCachedView(R.id.ivClose)).setOnClickListener(new ThreatDialogClickListener(0, this));
        ((Button) this.findCachedView(R.id.btnScan)).setOnClickListener(new ThreatDialogClickListener(1, this));
    }


}
