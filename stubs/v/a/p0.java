// Adapter: kotlinx.coroutines.Dispatchers under its R8 name v.a.p0 (a = Default, b_3 = IO).
package v.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class p0 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher b_3 = Dispatchers.getIO();
}
