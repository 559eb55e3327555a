// Adapter: kotlin.coroutines.Continuation under its restored name; the same type as d0.q.d_2.
package d0.q;

public interface Continuation<T> extends d_2<T> {
}
