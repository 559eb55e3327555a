/*
 * Provider that caches the first result of its factory and returns it on every later get, guarded
 * by a lock for the first call. A sentinel marks the empty state, so a null result is cached as
 * well.
 */
package provider.scoped;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider factory;
  public volatile Object value = UNINITIALIZED;

  public ScopedProvider(Provider factory) {
    this.factory = factory;
  }

  // Double-checked lazy initialization; the factory is released after its first use.
  @Override public Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // If factory.get re-entered get on this thread, the inner call has already stored a
          // value. checkRecursion accepts it only when both calls produced the same object: if
          // both return X it passes, but X then Y throws.
          checkRecursion(value, result);
          value = result;
          // Dropping the factory lets it, and whatever it holds, be collected once the value
          // exists.
          factory = null;
        }
      }
    }
    return result;
  }

  public static Object checkRecursion(Object oldValue, Object tempValue) {
    if (oldValue != UNINITIALIZED && oldValue != tempValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + oldValue
              + " & "
              + tempValue
              + ". This is likely due to a "
              + "circular dependency.");
    }
    return tempValue;
  }
}
