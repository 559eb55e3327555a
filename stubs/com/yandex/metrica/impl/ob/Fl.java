// Stand-in for AppMetrica's internal referrer wrapper (R8 name Fl, not served).
package com.yandex.metrica.impl.ob;

import com.yandex.metrica.ecommerce.ECommerceReferrer;

public class Fl {
    public final ECommerceReferrer a;

    public Fl(ECommerceReferrer referrer) {
        a = referrer;
    }
}
