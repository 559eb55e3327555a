// Adapter: kotlin.jvm.functions.Function2 under its R8 name d0.s.a.p (h = invoke).
package d0.s.a;

public interface p extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object h(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return h(p1, p2);
    }
}
