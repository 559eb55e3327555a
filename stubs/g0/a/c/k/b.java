// Adapter: org.koin.core.logger.Level under its R8 name g0.a.c.k.b; each constant names the real one.
package g0.a.c.k;

public enum b {
    INFO,
    NONE
}
