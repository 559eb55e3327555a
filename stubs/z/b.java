// Adapter: coil.Coil.imageLoader(Context) under its R8 name z.b.a.
package z;

import android.content.Context;

import coil.Coil;

public final class b {

    public static h a(Context context) {
        return new h(Coil.imageLoader(context));
    }
}
