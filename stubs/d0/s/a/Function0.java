// Adapter: kotlin.jvm.functions.Function0 under its restored name; the same type as d0.s.a.a.
package d0.s.a;

public interface Function0 extends a {
}
