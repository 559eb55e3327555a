// Adapter: kotlin.jvm.functions.Function2 under its restored name; the same type as d0.s.a.p.
package d0.s.a;

public interface Function2 extends p {
}
