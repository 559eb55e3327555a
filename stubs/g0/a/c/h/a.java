// Adapter: builds a real org.koin.core.definition.BeanDefinition under its R8 name g0.a.c.h.a; the definition gets adapter-wrapped Scope and DefinitionParameters.
package g0.a.c.h;

import java.util.List;

import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.qualifier.Qualifier;

public final class a<T> {
    public final BeanDefinition<T> real;

    @SuppressWarnings("unchecked")
    public a(g0.a.c.p.b scopeDefinition, KClass<?> primaryType, Qualifier qualifier, d0.s.a.p definition, c kind,
            List<? extends KClass<?>> secondaryTypes, d_2 options, Properties properties, Callbacks<T> callbacks, int mask) {
        real = new BeanDefinition<>(scopeDefinition.real, primaryType, qualifier,
                (scope, parameters) -> (T) definition.h(new g0.a.c.p.a(scope), new g0.a.c.m.a(parameters)),
                Kind.valueOf(kind.name()), secondaryTypes, options.real,
                (mask & 128) != 0 ? new Properties() : properties, (mask & 256) != 0 ? new Callbacks<>() : callbacks);
    }
}
