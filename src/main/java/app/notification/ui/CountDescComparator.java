package app.notification.ui;

import java.util.Comparator;

public final class CountDescComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T it1, T it2) {
    // Second before first, so larger counts sort earlier.
    return a0.e.b.e.a.K(((NotificationApp) it2).count, ((NotificationApp) it1).count);
  }
}
