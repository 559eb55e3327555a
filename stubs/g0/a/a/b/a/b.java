// Adapter: koin-android's androidContext module declaration (KoinExtKt$androidContext$1: single<Application>) under its R8 name.
package g0.a.a.b.a;

import android.app.Application;
import android.content.Context;

import d0.s.a.l;

public class b implements l {
    private final Context context;
    private final Class<?> type;

    public b(Context context) {
        this(context, Application.class);
    }

    /** Declares the context as a single of the given type. */
    b(Context context, Class<?> type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public Object i(Object receiver) {
        g0.a.c.l.a module = (g0.a.c.l.a) receiver;
        g0.a.c.p.b.a(module.a, new g0.a.c.h.a<>(module.a, d0.s.b.p.a(type), null, (scope, parameters) -> context,
                g0.a.c.h.c.Single, d0.p.g.a_4, module.a(false, false), null, null, 384), false, 2);
        return d0.n.a;
    }
}
