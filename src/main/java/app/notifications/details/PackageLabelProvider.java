package app.notifications.details;

import d0.s.a.Function0;
import d0.s.b.Lambda;

/**
 * The lookup runs on each invoke with the stored package name, not at construction.
 */
public final class PackageLabelProvider extends Lambda implements Function0 {
  public final String packageName;

  @Override
  public Object invoke() {
    return a0.e.b.e.a.M0(this.packageName);
  }

  public PackageLabelProvider(String packageName) {
    super(0);
    this.packageName = packageName;
  }
}
