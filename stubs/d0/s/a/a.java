// Adapter: kotlin.jvm.functions.Function0 under its R8 name d0.s.a.a (b = invoke).
package d0.s.a;

public interface a extends kotlin.jvm.functions.Function0<Object> {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
