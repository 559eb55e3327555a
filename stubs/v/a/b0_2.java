// Adapter: kotlinx.coroutines.CoroutineScope under its R8 name v.a.b0.
package v.a;

public interface b0_2 extends kotlinx.coroutines.CoroutineScope {
}
