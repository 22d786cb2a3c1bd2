// Stand-in for the Orma runtime (com.github.gfx.android.orma.migration, not served by any registry): creates missing tables/columns.
package com.github.gfx.android.orma.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A reduced schema diff: a missing table is created from its CREATE statement, a missing column is
 * added with ALTER TABLE. Columns the schema no longer has are left in place.
 */
public class SchemaDiffMigration implements MigrationEngine {

    @Override
    public void start(SQLiteDatabase db, List<? extends Schema<?>> schemas) {
        db.beginTransaction();
        try {
            for (Schema<?> schema : schemas) {
                Set<String> existing = new HashSet<>();
                Cursor cursor = db.rawQuery("PRAGMA table_info(" + schema.getEscapedTableName() + ")", null);
                try {
                    int nameIndex = cursor.getColumnIndexOrThrow("name");
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(nameIndex));
                    }
                } finally {
                    cursor.close();
                }
                if (existing.isEmpty()) {
                    db.execSQL(schema.getCreateTableStatement());
                    continue;
                }
                for (ColumnDef<?, ?> column : schema.getColumns()) {
                    if ((column.flags & ColumnDef.ALIAS) == 0 && !existing.contains(column.name)) {
                        db.execSQL("ALTER TABLE " + schema.getEscapedTableName() + " ADD COLUMN "
                                + column.getEscapedName() + " " + column.getStorageType());
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
