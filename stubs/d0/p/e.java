// Adapter: kotlin.collections.CollectionsKt under its R8 name d0.p.e.
package d0.p;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class e {
    @SafeVarargs
    public static <T> List<T> k(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> l(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static <T> List<T> n(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
