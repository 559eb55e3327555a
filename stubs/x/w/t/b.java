// Adapter: androidx.room.util.DBUtil under its R8 name x.w.t.b (a = dropFtsSyncTriggers).
package x.w.t;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class b {

    public static void a(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
