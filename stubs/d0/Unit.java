// Stand-in for kotlin.Unit under its restored name d0.Unit: the same type as d0.n.
package d0;

public final class Unit extends n {
    public static final Unit INSTANCE = new Unit();
    public static final Unit a = INSTANCE;
}
