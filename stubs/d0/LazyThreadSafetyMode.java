// Adapter: kotlin.LazyThreadSafetyMode under its restored name; its constants are those of d0.e.
package d0;

public final class LazyThreadSafetyMode {
    public static final e NONE = e.NONE;
}
