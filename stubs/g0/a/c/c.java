// Adapter: KoinApplication's modules-loading lambda (KoinApplication$modules$duration$1) under its R8 name g0.a.c.c.
package g0.a.c;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c implements Function0<Unit> {
    private final e koinApplication;
    private final List<g0.a.c.l.a> modules;

    public c(e koinApplication, List<g0.a.c.l.a> modules) {
        this.koinApplication = koinApplication;
        this.modules = modules;
    }

    @Override
    public Unit invoke() {
        koinApplication.a.c(modules);
        return Unit.INSTANCE;
    }
}
