// Adapter: androidx.room.RoomDatabase under its R8 name x.w.k (e = createInvalidationTracker, i = internalInitInvalidationTracker, k.a = Builder with b = build; clearAllTables, which the app never calls, throws).
package x.w;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class k extends RoomDatabase {

    public abstract j e();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e();
    }

    public void i(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }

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
