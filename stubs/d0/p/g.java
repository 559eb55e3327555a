// Stand-in for kotlin.collections.EmptyList (internal, final) under its R8 name d0.p.g.
package d0.p;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;

@SuppressWarnings("rawtypes")
public final class g extends AbstractList implements RandomAccess, Serializable {
    public static final g a_4 = new g();
    public static final g a = a_4;

    @Override
    public Object get(int index) {
        return CollectionsKt.emptyList().get(index);
    }

    @Override
    public int size() {
        return 0;
    }
}
