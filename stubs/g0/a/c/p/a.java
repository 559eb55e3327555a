// Adapter: wraps a real org.koin.core.scope.Scope under its R8 name g0.a.c.p.a (a = get).
package g0.a.c.p;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class a {
    public final Scope real;

    public a(Scope real) {
        this.real = real;
    }

    public Object a(KClass<?> clazz, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        return real.get(clazz, qualifier, parameters);
    }
}
