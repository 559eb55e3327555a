// Adapter: androidx.lifecycle.ProcessLifecycleOwner under its R8 name x.p.c0_2 (f = get, b = getLifecycle).
package x.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class c0_2 implements q {
    private static final c0_2 INSTANCE = new c0_2();

    public static q f() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    public k b() {
        return new k(getLifecycle());
    }
}
