// Stand-in for AppMetrica's internal payload converter (R8 name ml, not served): the map's keys and values as UTF-8.
package com.yandex.metrica.impl.ob;

import java.util.Map;

public class ml {
    public sl<Dp.i, qy> a(Map<String, String> payload) {
        Dp.i proto = new Dp.i();
        proto.b = new byte[payload.size()][];
        proto.c = new byte[payload.size()][];
        int k = 0;
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            proto.b[k] = jd.c(entry.getKey());
            proto.c[k++] = jd.c(entry.getValue());
        }
        return new sl<>(proto, () -> 0);
    }
}
