// Stand-in for AppMetrica's internal string trimmer (R8 name Gy, not served): keeps at most the given number of characters.
package com.yandex.metrica.impl.ob;

public class Gy {
    private final int limit;

    public Gy(int limit) {
        this.limit = limit;
    }

    public Cy a(String value) {
        if (value == null || value.length() <= limit) {
            return new Cy(value, 0);
        }
        String trimmed = value.substring(0, limit);
        return new Cy(trimmed, jd.c(value).length - jd.c(trimmed).length);
    }
}
