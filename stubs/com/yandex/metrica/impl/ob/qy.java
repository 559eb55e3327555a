// Stand-in for AppMetrica's internal truncation info (R8 name qy, not served): a() = bytes cut by trimming.
package com.yandex.metrica.impl.ob;

public interface qy {
    int a();
}
