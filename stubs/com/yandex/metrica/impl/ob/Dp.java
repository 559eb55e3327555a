// Stand-in for AppMetrica's internal e-commerce event proto (R8 name Dp, not served): plain fields; ql computes the serialized size.
package com.yandex.metrica.impl.ob;

public class Dp {
    public int b_3;
    public h g_3;

    public static class h {
        public f b_3;
    }

    public static class f {
        public byte[] b_3;
        public byte[] c;
        public i d;
        public g[] e;
        public int f;
    }

    public static class g {
        public int c_3;
        public c d;
    }

    public static class c {
        public byte[] b;
        public long c;
    }

    public static class i {
        public byte[][] b;
        public byte[][] c;
    }
}
