// Stand-in for AppMetrica's ECommerceReferrer (not served).
package com.yandex.metrica.ecommerce;

public class ECommerceReferrer {
}
