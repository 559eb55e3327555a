// Stand-in for AppMetrica's internal debug switch (R8 name Gx, not served): a = debug checks on converted values, off by default.
package com.yandex.metrica.impl.ob;

public final class Gx {
    public static boolean a;
}
