// Adapter: org.koin.core.qualifier.Qualifier under its restored name; the same type as g0.a.c.n.a.
package g0.a.c.n;

public interface Qualifier extends a {
}
