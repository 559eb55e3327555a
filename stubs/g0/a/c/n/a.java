// Adapter: org.koin.core.qualifier.Qualifier under its R8 name g0.a.c.n.a.
package g0.a.c.n;

public interface a extends org.koin.core.qualifier.Qualifier {
}
