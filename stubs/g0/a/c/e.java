// Adapter: wraps a real org.koin.core.KoinApplication under its R8 name g0.a.c.e (a = koin).
package g0.a.c;

import org.koin.core.KoinApplication;

public final class e {
    public final a a;

    public e(KoinApplication real) {
        this.a = new a(real.getKoin());
    }
}
