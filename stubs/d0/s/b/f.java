// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (no public constructor): only passed as null.
package d0.s.b;

public final class f {
    private f() {
    }
}
