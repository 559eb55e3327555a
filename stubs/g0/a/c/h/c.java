// Adapter: org.koin.core.definition.Kind under its R8 name g0.a.c.h.c; each constant names the real one.
package g0.a.c.h;

public enum c {
    Single,
    Factory
}
