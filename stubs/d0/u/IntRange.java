// Adapter: kotlin.ranges.IntRange under its restored name; the same type as d0.u.c.
package d0.u;

public final class IntRange extends c {
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive);
    }
}
