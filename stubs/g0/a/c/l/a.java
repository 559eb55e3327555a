// Adapter: wraps a real org.koin.core.module.Module under its R8 name g0.a.c.l.a (a = rootScope, a(..) = makeOptions).
package g0.a.c.l;

import org.koin.core.module.Module;

public final class a {
    public final Module real;
    public final g0.a.c.p.b a;

    public a(Module real) {
        this.real = real;
        this.a = new g0.a.c.p.b(real.getRootScope());
    }

    public g0.a.c.h.d_2 a(boolean override, boolean createdAtStart) {
        return new g0.a.c.h.d_2(real.makeOptions(override, createdAtStart));
    }
}
