// Adapter: the fragment library's transaction record under its R8 name x.m.b.a: a new transaction on the manager.
package x.m.b;

public final class a extends a0_2 {

    public a(r manager) {
        super(manager.manager.beginTransaction());
    }
}
