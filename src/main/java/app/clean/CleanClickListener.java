/*
 * Forwards a clean-button click to the host that the fragment stored as its listener.
 */
package app.clean;

import android.view.View;

public final class CleanClickListener implements View.OnClickListener {
    public final CleanFragment fragment;

    @Override
    public final void onClick(View view) {
        // The listener is cleared on detach, so a click after that does nothing.
        CleanFragment.OnFragmentListener listener = fragment.listener;
        if (listener != null) {
            listener.onCleanRequested();
        }
    }

    public CleanClickListener(CleanFragment cleanFragment) {
        this.fragment = cleanFragment;
    }
}
