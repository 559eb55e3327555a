// Adapter: kotlin.jvm.internal.Lambda under its R8 name d0.s.b.k.
package d0.s.b;

public abstract class k extends kotlin.jvm.internal.Lambda<Object> {
    public k(int arity) {
        super(arity);
    }
}
