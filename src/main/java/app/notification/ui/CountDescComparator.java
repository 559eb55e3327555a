/*
 * Orders NotificationApp rows from highest to lowest count by comparing the second argument's
 * count with the first's.
 */
package app.notification.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CountDescComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T it1, T it2) {
    return ComparisonsKt.compareValues(((NotificationApp) it2).count, ((NotificationApp) it1).count);
  }
}
