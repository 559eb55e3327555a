/*
 * Attaches one fragment lifecycle callback to a FragmentActivity's fragment manager and detaches
 * it later. b(activity) builds the callback once, from the a_2 listener and the first
 * FragmentActivity seen, and then registers it again. a(activity) unregisters it. Both ignore
 * activities that are not a FragmentActivity.
 */
package com.yandex.metrica.o;

import android.app.Activity;

import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class a implements b {

    public interface a_2 {
        void a(Activity activity);
    }

    public final a_2 a;
    public FragmentManager.FragmentLifecycleCallbacks b;

    public a(final a_2 listener) {
        this.a = listener;
    }

    @Override
    public void b(final Activity activity) {
        if (activity instanceof FragmentActivity) {
            if (b == null) {
                // Built only once, so later activities reuse the callback made with the first
                // activity.
                b = new FragmentLifecycleCallback(a::a, activity);
            }

            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Unregistering first keeps repeated b calls for one activity from registering the
            // callback twice.
            manager.unregisterFragmentLifecycleCallbacks(b);
            // registers the callback for child fragments as well
            manager.registerFragmentLifecycleCallbacks(b, true);
        }
    }

    @Override
    public void a(Activity activity) {
        // Does nothing unless b() has already built the callback for a FragmentActivity.
        if (activity instanceof FragmentActivity && b != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(b);
        }
    }
}
