// Adapter: org.koin.core.KoinComponent under its R8 name g0.a.c.f (a = getKoin).
package g0.a.c;

public interface f {
    a a();
}
