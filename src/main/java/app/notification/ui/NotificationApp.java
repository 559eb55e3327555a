/*
 * Holds one row of the clear list: a package name, how many notifications it has and whether it is
 * checked, with value equality over all three fields.
 */
package app.notification.ui;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationApp {
  public final String packageName;
  /**
   * count and isChecked can change, yet both feed equals and hashCode, so changing them alters an
   * app's hash while it is held in a hash-based collection.
   */
  public int count;
  public boolean isChecked;

  @Override
  public String toString() {
    return "NotificationApp(packageName=" + this.packageName + ", count=" + this.count + ", isChecked=" + this.isChecked + ")";
  }

  // bit 2 of defaults resets the count to 0, bit 4 marks the app as checked
  public NotificationApp(String packageName, int count, boolean isChecked, int defaults) {
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    // Example: defaults 4 keeps count and forces checked, defaults 6 gives count 0 and checked,
    // and defaults 0 uses both arguments as given.
    int appCount = (defaults & 2) != 0 ? 0 : count;
    boolean checked = (defaults & 4) != 0 ? true : isChecked;
    this.packageName = packageName;
    this.count = appCount;
    this.isChecked = checked;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof NotificationApp) {
        NotificationApp app = (NotificationApp) other;
        if (Intrinsics.areEqual(this.packageName, app.packageName) && this.count == app.count && this.isChecked == app.isChecked) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String packageName = this.packageName;
    int hash;
    if (packageName != null) {
      hash = packageName.hashCode();
    } else {
      hash = 0;
    }

    // Example: with name hash h, count 3 and checked set, the result is (h*31+3)*31+1.
    hash = (hash * 31 + this.count) * 31;
    return hash + (this.isChecked ? 1 : 0);
  }
}
