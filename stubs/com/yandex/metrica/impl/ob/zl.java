// Stand-in for AppMetrica's internal cart item (R8 name zl, not served): a = product SKU, b = quantity.
package com.yandex.metrica.impl.ob;

public class zl {
    public final String a;
    public final long b;

    public zl(String sku, long quantity) {
        a = sku;
        b = quantity;
    }
}
