// Adapter: kotlin.Lazy under its restored name d0.Lazy.
package d0;

public interface Lazy<T> extends kotlin.Lazy<T> {
}
