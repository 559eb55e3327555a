// Adapter: kotlin.jvm.internal.Intrinsics under its restored name; the same calls as d0.s.b.j.
package d0.s.b;

public final class Intrinsics extends j {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
