// Adapter: a real Koin's org.koin.core.registry.ScopeRegistry (a_4 = scopeDefinitions, a = createRootScope, c = rootScope).
package g0.a.c.o;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.koin.core.Koin;
import org.koin.core.scope.ScopeDefinition;

public final class c {
    private final Koin koin;
    public final Map<String, g0.a.c.p.b> a_4 = new AbstractMap<String, g0.a.c.p.b>() {
        @Override
        public Set<Map.Entry<String, g0.a.c.p.b>> entrySet() {
            Map<String, g0.a.c.p.b> definitions = new LinkedHashMap<>();
            for (Map.Entry<String, ScopeDefinition> entry : koin.get_scopeRegistry().getScopeDefinitions().entrySet()) {
                definitions.put(entry.getKey(), new g0.a.c.p.b(entry.getValue()));
            }
            return definitions.entrySet();
        }
    };

    public c(Koin koin) {
        this.koin = koin;
    }

    public void a() {
        koin.createRootScope();
    }

    public g0.a.c.p.a c() {
        return new g0.a.c.p.a(koin.get_scopeRegistry().getRootScope());
    }
}
