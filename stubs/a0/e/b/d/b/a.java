// Stand-in for the ads SDK's internal logger under its R8 name a0.e.b.d.b.a (not served): writes to Log.
package a0.e.b.d.b;

import android.util.Log;

public final class a {
    public static void D2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void H2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void y2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
