// Adapter: kotlinx.coroutines.internal.MainDispatcherLoader under its R8 name v.a.a.l (b = the Main dispatcher).
package v.a.a;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class l {
    public static final MainCoroutineDispatcher b = Dispatchers.getMain();
}
