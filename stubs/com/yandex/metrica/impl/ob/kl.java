// Stand-in for AppMetrica's internal converter (R8 name kl, not served): a = model to proto payloads, b = back.
package com.yandex.metrica.impl.ob;

public interface kl<T> {
    <R> R a(T model);

    T b(Object proto);
}
