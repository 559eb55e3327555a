// Adapter: androidx.room.Room.databaseBuilder under its R8 name x.u.m.f.
package x.u;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import x.w.k;

public final class m {

    public static <T extends RoomDatabase> k.a<T> f(Context context, Class<T> klass, String name) {
        return new k.a<>(Room.databaseBuilder(context, klass, name));
    }
}
