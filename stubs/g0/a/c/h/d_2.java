// Adapter: wraps a real org.koin.core.definition.Options under its R8 name g0.a.c.h.d.
package g0.a.c.h;

import org.koin.core.definition.Options;

public final class d_2 {
    public final Options real;

    public d_2(Options real) {
        this.real = real;
    }
}
