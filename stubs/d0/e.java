// Adapter: kotlin.LazyThreadSafetyMode under its R8 name d0.e; each constant names the real one.
package d0;

public enum e {
    NONE
}
