// Adapter: androidx.room.RoomDatabase under its R8 name x.w.k, with its Builder as k.a (b = build).
package x.w;

import androidx.room.RoomDatabase;

public abstract class k extends RoomDatabase {

    public static final class a<T extends RoomDatabase> {
        public final RoomDatabase.Builder<T> builder;

        public a(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        public T b() {
            return builder.build();
        }
    }
}
