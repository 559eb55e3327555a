// Adapter: androidx.room.RoomOpenHelper under its R8 name x.w.l, with its Delegate (l.a) and ValidationResult (l.b).
package x.w;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

public final class l extends RoomOpenHelper {

    public l(DatabaseConfiguration configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a extends RoomOpenHelper.Delegate {

        public a(int version) {
            super(version);
        }
    }

    public static final class b extends RoomOpenHelper.ValidationResult {

        public b(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
