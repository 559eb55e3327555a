// Adapter: androidx.fragment.app.FragmentManager under its R8 name x.m.b.r (n0 = unregisterFragmentLifecycleCallbacks; r.e = FragmentLifecycleCallbacks).
package x.m.b;

import androidx.fragment.app.FragmentManager;

public final class r {
    public final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    public void n0(FragmentManager.FragmentLifecycleCallbacks callbacks) {
        manager.unregisterFragmentLifecycleCallbacks(callbacks);
    }

    public void registerFragmentLifecycleCallbacks(FragmentManager.FragmentLifecycleCallbacks callbacks,
            boolean recursive) {
        manager.registerFragmentLifecycleCallbacks(callbacks, recursive);
    }

    public abstract static class e extends FragmentManager.FragmentLifecycleCallbacks {
    }
}
