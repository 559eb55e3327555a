// Adapter: androidx.appcompat.app.AppCompatDelegate under its R8 name x.b.c.l (u = setCompatVectorFromResourcesEnabled).
package x.b.c;

import androidx.appcompat.app.AppCompatDelegate;

public final class l {

    public static void u(boolean enabled) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
