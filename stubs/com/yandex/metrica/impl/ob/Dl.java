// Stand-in for AppMetrica's internal product wrapper (R8 name Dl, not served).
package com.yandex.metrica.impl.ob;

import com.yandex.metrica.ecommerce.ECommerceProduct;

public class Dl {
    public final ECommerceProduct a;

    public Dl(ECommerceProduct product) {
        a = product;
    }
}
