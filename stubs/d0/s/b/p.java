// Adapter: kotlin.jvm.internal.Reflection under its R8 name d0.s.b.p (a = getOrCreateKotlinClass).
package d0.s.b;

import kotlin.reflect.KClass;

public class p extends kotlin.jvm.internal.Reflection {
    public static KClass a(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }
}
