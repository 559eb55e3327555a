/*
 * Provider whose every get returns the object given at construction, null included.
 */
package provider.scoped;

import javax.inject.Provider;

public final class InstanceProvider implements Provider {
  public final Object value;

  public InstanceProvider(Object value) {
    this.value = value;
  }

  @Override public Object get() {
    return value;
  }
}
