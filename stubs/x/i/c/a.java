// Adapter: androidx.core.content.ContextCompat under its R8 name x.i.c.a (b = getColor).
package x.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {

    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
