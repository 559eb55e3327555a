// Adapter: androidx.lifecycle.Lifecycle under its R8 name x.p.k (a = addObserver).
package x.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class k {
    public final Lifecycle lifecycle;

    public k(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }
}
