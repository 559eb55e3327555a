// Adapter: KoinApplication's root-scope lambda (KoinApplication$modules$duration$2) under its R8 name g0.a.c.d.
package g0.a.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0<Unit> {
    private final e koinApplication;

    public d_2(e koinApplication) {
        this.koinApplication = koinApplication;
    }

    @Override
    public Unit invoke() {
        koinApplication.a.a.a();
        return Unit.INSTANCE;
    }
}
