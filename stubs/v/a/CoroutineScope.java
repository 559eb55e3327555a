// Adapter: kotlinx.coroutines.CoroutineScope under its restored name; the same type as v.a.b0_2.
package v.a;

public interface CoroutineScope extends b0_2 {
}
