// Adapter: R8 static sink x.i.b.f (f0 = DrawableCompat.wrap(..).mutate(), Y = DrawableCompat.setTint).
package x.i.b;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class f {

    public static Drawable f0(Drawable drawable) {
        return DrawableCompat.wrap(drawable).mutate();
    }

    public static void Y(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
