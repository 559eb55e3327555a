// Stand-in for AppMetrica's internal shown-product-details converter (R8 name vl, not served): one payload carrying the event type.
package com.yandex.metrica.impl.ob;

import java.util.Collections;

public class vl implements kl {
    @Override
    public Object a(Object event) {
        Dp proto = new Dp();
        proto.b_3 = 3;
        return Collections.singletonList(new sl<Dp, qy>(proto, () -> 0));
    }

    @Override
    public Object b(Object proto) {
        throw new UnsupportedOperationException();
    }
}
