// Adapter: kotlin.jvm.internal.Reflection under its restored name; the same calls as d0.s.b.p.
package d0.s.b;

public final class Reflection extends p {
}
