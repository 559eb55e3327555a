// Adapter: R8 static sink x.i.b.f (A = viewModelScope, f0 = DrawableCompat.wrap(..).mutate(), Y = DrawableCompat.setTint).
package x.i.b;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import kotlinx.coroutines.CoroutineScope;

import x.p.h0_2;

public final class f {

    public static CoroutineScope A(h0_2 viewModel) {
        return viewModel.getViewModelScope();
    }

    public static Drawable f0(Drawable drawable) {
        return DrawableCompat.wrap(drawable).mutate();
    }

    public static void Y(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
