// Stand-in for AppMetrica's internal string helper (R8 name jd, not served): c = UTF-8 bytes, empty for null.
package com.yandex.metrica.impl.ob;

import java.nio.charset.StandardCharsets;

public final class jd {
    public static byte[] c(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
