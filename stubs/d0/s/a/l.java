// Adapter: kotlin.jvm.functions.Function1 under its R8 name d0.s.a.l (i = invoke).
package d0.s.a;

public interface l extends kotlin.jvm.functions.Function1<Object, Object> {
    Object i(Object p1);

    @Override
    default Object invoke(Object p1) {
        return i(p1);
    }
}
