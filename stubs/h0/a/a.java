// Adapter: Timber's static logging calls under their R8 names (a = d, b = e, c = w).
package h0.a;

import timber.log.Timber;

public final class a {

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void c(String message, Object... args) {
        Timber.w(message, args);
    }
}
