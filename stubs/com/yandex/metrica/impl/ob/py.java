// Stand-in for AppMetrica's internal truncation-info merger (R8 name py, not served): adds up the bytes cut; null counts as none.
package com.yandex.metrica.impl.ob;

public final class py {
    public static qy a(qy first, qy second) {
        final int total = (first == null ? 0 : first.a()) + (second == null ? 0 : second.a());
        return () -> total;
    }
}
