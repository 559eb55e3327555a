// Adapter: wraps a real org.koin.core.scope.ScopeDefinition under its R8 name g0.a.c.p.b (c = definitions, a = save$default).
package g0.a.c.p;

import java.util.Set;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.scope.ScopeDefinition;

public final class b {
    public final ScopeDefinition real;
    public final Set<BeanDefinition<?>> c;

    public b(ScopeDefinition real) {
        this.real = real;
        this.c = real.getDefinitions();
    }

    public static void a(b scopeDefinition, g0.a.c.h.a<?> beanDefinition, boolean forceOverride, int mask) {
        scopeDefinition.real.save(beanDefinition.real, (mask & 2) == 0 && forceOverride);
    }
}
