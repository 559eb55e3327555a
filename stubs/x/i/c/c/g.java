// Adapter: androidx.core.content.res.ResourcesCompat under its R8 name x.i.c.c.g (c = getDrawable).
package x.i.c.c;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class g {

    public static Drawable c(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
