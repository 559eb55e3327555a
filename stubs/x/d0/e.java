// Adapter: androidx.work.Data under its R8 name x.d0.e, holding its Builder (e.a: b = put, a = build).
package x.d0;

import androidx.work.Data;

public final class e {

    public static final class a {
        public final Data.Builder builder = new Data.Builder();

        public a b(String key, Object value) {
            builder.put(key, value);
            return this;
        }

        public Data a() {
            return builder.build();
        }
    }
}
