// Adapter: androidx.lifecycle.Observer under its R8 name x.p.y_2 (a = onChanged).
package x.p;

import androidx.lifecycle.Observer;

public interface y_2<T> extends Observer<T> {

    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
