// Adapter: kotlinx.coroutines.GlobalScope under its R8 name v.a.b1 (a = the instance).
package v.a;

import kotlinx.coroutines.GlobalScope;

public final class b1 {
    public static final kotlinx.coroutines.CoroutineScope a = GlobalScope.INSTANCE;
}
