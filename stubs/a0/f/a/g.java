// Adapter: Hawk 2.0.1 under its R8 name a0.f.a.g (a(Context) = Hawk.init, a() = build; the a_4 facade: a = put, b = get).
package a0.f.a;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;

public final class g {
    public static final g a_4 = new g(null);

    private final HawkBuilder builder;

    private g(HawkBuilder builder) {
        this.builder = builder;
    }

    public static g a(Context context) {
        return new g(Hawk.init(context));
    }

    public void a() {
        builder.build();
    }

    public <T> boolean a(String key, T value) {
        return Hawk.put(key, value);
    }

    public <T> T b(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }
}
