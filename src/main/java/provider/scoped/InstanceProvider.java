package provider.scoped;

public final class InstanceProvider implements c0.a.a {
  public final Object value;

  public InstanceProvider(Object value) {
    this.value = value;
  }

  /**
   * Returns the constructor argument every time, including null.
   */
  @Override public Object get() {
    return value;
  }
}
