// Adapter: kotlin.ranges.IntRange under its R8 name d0.u.c (IntRange is final; this is its progression).
package d0.u;

import kotlin.ranges.IntProgression;

public class c extends IntProgression {
    public c(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
