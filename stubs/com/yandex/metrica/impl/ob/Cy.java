// Stand-in for AppMetrica's internal trim result (R8 name Cy, not served): a_4 = the trimmed value, a() = bytes cut.
package com.yandex.metrica.impl.ob;

public class Cy implements qy {
    public final Object a_4;
    private final int bytesTruncated;

    public Cy(Object value, int bytesTruncated) {
        a_4 = value;
        this.bytesTruncated = bytesTruncated;
    }

    @Override
    public int a() {
        return bytesTruncated;
    }
}
