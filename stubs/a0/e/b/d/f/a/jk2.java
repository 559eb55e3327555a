// Stand-in for the ads SDK's internal client holder (R8 name jk2, not served): j is the singleton, b its client API.
package a0.e.b.d.f.a;

public final class jk2 {
    public static final jk2 j = new jk2();

    public final yj2 b = new yj2();
}
