// Stand-in for AppMetrica's ECommerceEvent (not served): a() converts the event to its proto payloads.
package com.yandex.metrica.ecommerce;

import com.yandex.metrica.impl.ob.Dp;
import com.yandex.metrica.impl.ob.qy;
import com.yandex.metrica.impl.ob.sl;

import java.util.List;

public abstract class ECommerceEvent {
    public abstract List<sl<Dp, qy>> a();

    public abstract String getPublicDescription();
}
