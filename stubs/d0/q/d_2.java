// Adapter: kotlin.coroutines.Continuation under its R8 name d0.q.d (T only types the decompiled casts).
package d0.q;

public interface d_2<T> extends kotlin.coroutines.Continuation<Object> {
}
