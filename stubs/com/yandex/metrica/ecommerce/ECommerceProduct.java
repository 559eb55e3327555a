// Stand-in for AppMetrica's ECommerceProduct (not served): a product by its SKU.
package com.yandex.metrica.ecommerce;

public class ECommerceProduct {
    private final String sku;

    public ECommerceProduct(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
