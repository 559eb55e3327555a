// Adapter: androidx.core.app.ActivityCompat under its R8 name x.i.b.a (e = requestPermissions).
package x.i.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a {

    public static void e(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
