// Adapter: kotlin.jvm.internal.Lambda under its restored name; invoke() and b() bridge to whichever a subclass overrides.
package d0.s.b;

public abstract class Lambda extends k {
    public Lambda(int arity) {
        super(arity);
    }

    public Object invoke() {
        return b();
    }

    public Object b() {
        return invoke();
    }
}
