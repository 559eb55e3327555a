// Adapter: the other spelling of coil.request.LoadRequest (z.x.d); same request.
package z.x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Lifecycle;

import java.util.List;

import coil.decode.Decoder;
import coil.fetch.Fetcher;
import coil.request.CachePolicy;
import coil.request.Request;
import coil.size.Precision;
import coil.size.Scale;
import coil.size.SizeResolver;
import coil.target.Target;
import coil.transition.Transition;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineDispatcher;

public final class d_2 extends d {

    public d_2(Context context, Object data, String key, List aliasKeys, Request.Listener listener,
            CoroutineDispatcher dispatcher, List transformations, Bitmap.Config bitmapConfig,
            ColorSpace colorSpace, SizeResolver sizeResolver, Scale scale, Precision precision,
            Pair<? extends Class<?>, ? extends Fetcher<?>> fetcher, Decoder decoder,
            Boolean allowHardware, Boolean allowRgb565, CachePolicy memoryCachePolicy,
            CachePolicy diskCachePolicy, CachePolicy networkCachePolicy, e0.r headers, f parameters,
            Target target, Transition transition, Lifecycle lifecycle, int placeholderResId,
            Drawable placeholderDrawable, int errorResId, Drawable errorDrawable, int fallbackResId,
            Drawable fallbackDrawable) {
        super(context, data, key, aliasKeys, listener, dispatcher, transformations, bitmapConfig, colorSpace,
                sizeResolver, scale, precision, fetcher, decoder, allowHardware, allowRgb565, memoryCachePolicy,
                diskCachePolicy, networkCachePolicy, headers, parameters, target, transition, lifecycle,
                placeholderResId, placeholderDrawable, errorResId, errorDrawable, fallbackResId, fallbackDrawable);
    }
}
