// Adapter: coil's util extensions constants under their R8 name z.c0.c (empty drawable, empty headers).
package z.c0;

import android.graphics.drawable.ColorDrawable;

import okhttp3.Headers;

public final class c {
    public static final ColorDrawable a = new ColorDrawable(0);
    public static final ColorDrawable a_4 = a;
    public static final e0.r b = new e0.r(Headers.of());
}
