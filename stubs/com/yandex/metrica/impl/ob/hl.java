// Stand-in for AppMetrica's internal cart item converter (R8 name hl, not served).
package com.yandex.metrica.impl.ob;

public class hl {
    public sl<Dp.c, qy> a(zl item) {
        Dp.c proto = new Dp.c();
        proto.b = jd.c(item.a);
        proto.c = item.b;
        return new sl<>(proto, () -> 0);
    }
}
