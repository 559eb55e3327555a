// Adapter: androidx.lifecycle.LifecycleObserver under its R8 name x.p.p.
package x.p;

import androidx.lifecycle.LifecycleObserver;

public interface p extends LifecycleObserver {
}
