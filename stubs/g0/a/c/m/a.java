// Adapter: wraps a real org.koin.core.parameter.DefinitionParameters under its R8 name g0.a.c.m.a (a = values).
package g0.a.c.m;

import org.koin.core.parameter.DefinitionParameters;

public final class a {
    private final DefinitionParameters real;
    public final Object[] a;

    public a(DefinitionParameters real) {
        this.real = real;
        this.a = real.getValues();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
