// Adapter: koin-android's androidContext module declaration (KoinExtKt$androidContext$2: single<Context>) under its R8 name.
package g0.a.a.b.a;

import android.content.Context;

public final class d_2 extends b {

    public d_2(Context context) {
        super(context, Context.class);
    }
}
