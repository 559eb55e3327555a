// Adapter: kotlin.coroutines.intrinsics.CoroutineSingletons under d0.q.i (the real suspension marker).
package d0.q.i;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
