// Adapter: androidx.lifecycle.MutableLiveData under its R8 name x.p.x_2 (g and post = postValue).
package x.p;

import androidx.lifecycle.MutableLiveData;

public class x_2<T> extends MutableLiveData<T> {

    public x_2() {
        super();
    }

    public x_2(T value) {
        super(value);
    }

    public void g(T value) {
        postValue(value);
    }

    public void post(T value) {
        postValue(value);
    }
}
