// Adapter: kotlinx.coroutines.flow.Flow under its R8 name v.a.h2.b.
package v.a.h2;

public interface b<T> extends kotlinx.coroutines.flow.Flow<T> {
}
