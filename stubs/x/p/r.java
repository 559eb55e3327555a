// Adapter: androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope under its R8 name x.p.r.a (b = launchWhenCreated).
package x.p;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

public final class r {
    public final LifecycleCoroutineScope scope;

    private r(LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    public static r a(LifecycleOwner owner) {
        return new r(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    @SuppressWarnings("unchecked")
    public Job b(Function2 block) {
        return scope.launchWhenCreated(block);
    }
}
