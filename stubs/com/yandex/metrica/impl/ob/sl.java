// Stand-in for AppMetrica's internal conversion result (R8 name sl, not served): a_4 = the proto, b = its truncation info, a() = bytes cut.
package com.yandex.metrica.impl.ob;

public class sl<A, B extends qy> implements qy {
    public final A a_4;
    public final B b;

    public sl(A value, B info) {
        a_4 = value;
        b = info;
    }

    @Override
    public int a() {
        return b == null ? 0 : b.a();
    }
}
