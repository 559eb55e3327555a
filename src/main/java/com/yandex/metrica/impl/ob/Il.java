/*
 * Represents an e-commerce event for a shown product's details, holding the product, an optional
 * referrer and a converter. a() hands the whole event to the converter to produce its list of (Dp,
 * qy) pairs, and getPublicDescription gives its readable label.
 */
package com.yandex.metrica.impl.ob;

import com.yandex.metrica.ecommerce.ECommerceEvent;
import com.yandex.metrica.ecommerce.ECommerceProduct;
import com.yandex.metrica.ecommerce.ECommerceReferrer;

import java.util.List;

public class Il extends ECommerceEvent {
    public final Dl b;
    public final Fl c;

    private final kl<Il> d;

    public Il(ECommerceProduct product, ECommerceReferrer referrer) {
        // A null referrer stays null instead of being wrapped, and vl serves as the default
        // converter.
        this(
                new Dl(product),
                referrer == null ? null : new Fl(referrer),
                new vl()
        );
    }

    public Il(Dl product,
              Fl referrer,
              kl<Il> converter) {
        this.b = product;
        this.c = referrer;
        this.d = converter;
    }

    @Override
    public List<sl<Dp, qy>> a() {
        return d.a(this);
    }

    @Override
    public String getPublicDescription() {
        return "shown product details info";
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShownProductDetailInfoEvent{");
        sb.append("product=").append(b);
        sb.append(", referrer=").append(c);
        sb.append(", converter=").append(d);
        sb.append('}');
        return sb.toString();
    }
}
