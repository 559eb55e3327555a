// Adapter: coil.ImageLoader under its R8 name z.h (a = execute(LoadRequest)).
package z;

import coil.ImageLoader;
import coil.request.RequestDisposable;

public final class h {
    public final ImageLoader loader;

    public h(ImageLoader loader) {
        this.loader = loader;
    }

    public RequestDisposable a(z.x.d request) {
        return loader.execute(request.request);
    }
}
