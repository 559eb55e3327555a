// Stand-in for AppMetrica's internal order event (R8 name Al, not served): b = event type, c = the order.
package com.yandex.metrica.impl.ob;

public class Al {
    public final int b;
    public final Bl c;

    public Al(int type, Bl order) {
        b = type;
        c = order;
    }
}
