// Stand-in for AppMetrica's uiaccessor.FragmentLifecycleCallback (not served): reports each fragment attach for its activity.
package com.yandex.metrica.uiaccessor;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * Hands the weakly held activity to the listener on each fragment attach, unless it was collected.
 */
public class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
    private final Consumer<Activity> listener;
    private final WeakReference<Activity> activity;

    public FragmentLifecycleCallback(Consumer<Activity> listener, Activity activity) {
        this.listener = listener;
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
        Activity owner = activity.get();
        if (owner != null) {
            listener.accept(owner);
        }
    }
}
