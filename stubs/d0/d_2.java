// Adapter: kotlin.Lazy under its R8 name d0.d; the same type as d0.Lazy.
package d0;

public interface d_2<T> extends Lazy<T> {
}
