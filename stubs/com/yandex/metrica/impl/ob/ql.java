// Stand-in for AppMetrica's internal proto size calculator (R8 name ql, not served): the serialized size from the fields, one tag byte per field.
package com.yandex.metrica.impl.ob;

public class ql {
    public int a(Dp event) {
        return varint(event.b_3) + (event.g_3 == null || event.g_3.b_3 == null ? 0 : message(message(order(event.g_3.b_3))));
    }

    public int a(Dp.g item) {
        return varint(item.c_3) + (item.d == null ? 0 : message(bytes(item.d.b) + varint(item.d.c)));
    }

    private int order(Dp.f order) {
        int size = bytes(order.b_3) + bytes(order.c) + varint(order.f);
        if (order.d != null && order.d.b != null) {
            for (int k = 0; k < order.d.b.length; k++) {
                size += message(bytes(order.d.b[k]) + bytes(order.d.c[k]));
            }
        }
        if (order.e != null) {
            for (Dp.g item : order.e) {
                size += message(a(item));
            }
        }
        return size;
    }

    private static int varint(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return 1 + size;
    }

    private static int bytes(byte[] value) {
        return value == null ? 0 : message(value.length);
    }

    private static int message(int size) {
        return varint(size) + size;
    }
}
