// Adapter: androidx.room.util.TableInfo under its R8 name x.w.t.c (a = read; c.a Column, c.b ForeignKey, c.d_2 Index); holds the real TableInfo, whose equals compares classes.
package x.w.t;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class c {
    public final TableInfo info;

    private c(TableInfo info) {
        this.info = info;
    }

    public c(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, a> entry : columns.entrySet()) {
            realColumns.put(entry.getKey(), entry.getValue().column);
        }
        this.info = new TableInfo(name, realColumns, new HashSet<TableInfo.ForeignKey>(foreignKeys),
                new HashSet<TableInfo.Index>(indices));
    }

    public static c a(SupportSQLiteDatabase db, String tableName) {
        return new c(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c && info.equals(((c) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a {
        public final TableInfo.Column column;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class b extends TableInfo.ForeignKey {

        public b(String referenceTable, String onDelete, String onUpdate, java.util.List<String> columnNames,
                java.util.List<String> referenceColumnNames) {
            super(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    public static final class d_2 extends TableInfo.Index {

        public d_2(String name, boolean unique, java.util.List<String> columns) {
            super(name, unique, columns);
        }
    }
}
