// Adapter: wraps a real org.koin.core.Koin under its R8 name g0.a.c.a (a/b() = _scopeRegistry, b = _logger, c = loadModules).
package g0.a.c;

import java.util.ArrayList;
import java.util.List;

import org.koin.core.Koin;
import org.koin.core.module.Module;

public final class a {
    public final Koin real;
    public final g0.a.c.o.c a;
    public g0.a.c.k.c b;

    public a(Koin real) {
        this.real = real;
        this.a = new g0.a.c.o.c(real);
        this.b = new g0.a.c.k.c(real.get_logger());
    }

    public g0.a.c.o.c b() {
        return a;
    }

    public void c(List<g0.a.c.l.a> modules) {
        real.set_logger(b.real);
        List<Module> realModules = new ArrayList<>();
        for (g0.a.c.l.a module : modules) {
            realModules.add(module.real);
        }
        real.loadModules(realModules);
    }
}
