// Stand-in for AppMetrica's internal order (R8 name Bl, not served): a_4 = id, b = identifier, c = cart items, d = payload or null.
package com.yandex.metrica.impl.ob;

import java.util.List;
import java.util.Map;

public class Bl {
    public final String a_4;
    public final String b;
    public final List<zl> c;
    public final Map<String, String> d;

    public Bl(String id, String identifier, List<zl> items, Map<String, String> payload) {
        a_4 = id;
        b = identifier;
        c = items;
        d = payload;
    }
}
