// Adapter: androidx.lifecycle.LifecycleOwner under its R8 name x.p.q.
package x.p;

import androidx.lifecycle.LifecycleOwner;

public interface q extends LifecycleOwner {
}
