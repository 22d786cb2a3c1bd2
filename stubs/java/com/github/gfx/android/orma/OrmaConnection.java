// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): the SQLite connection.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.gfx.android.orma.migration.MigrationEngine;
import com.github.gfx.android.orma.migration.OrmaMigration;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the database file on first use, runs the migration engine once, then serves the
 * generated query classes. Every value goes to SQLite as a bound argument.
 */
public class OrmaConnection {

    final Context context;

    final String name;

    final MigrationEngine migrationEngine;

    final List<Schema<?>> schemas;

    private SQLiteDatabase db;

    /** The file being migrated; a step that reads through this connection gets it as it is. */
    private SQLiteDatabase migrating;

    public OrmaConnection(OrmaDatabaseBuilderBase<?> builder, Schema<?>... schemas) {
        this.context = builder.context;
        this.name = builder.name;
        this.schemas = Arrays.asList(schemas);
        this.migrationEngine = builder.migrationEngine != null
                ? builder.migrationEngine
                : OrmaMigration.builder(builder.context).build();
    }

    public List<Schema<?>> getSchemas() {
        return schemas;
    }

    /**
     * Opened lazily: the migration runs when the database is first used, not when it is built.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (db == null) {
            if (migrating != null) {
                return migrating;
            }
            SQLiteDatabase opened = name == null
                    ? SQLiteDatabase.create(null)
                    : context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            migrating = opened;
            try {
                migrationEngine.start(opened, schemas);
            } finally {
                migrating = null;
            }
            db = opened;
        }
        return db;
    }

    public synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    public void transactionSync(Runnable task) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            task.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public Cursor rawQuery(String sql, String... bindArgs) {
        return getWritableDatabase().rawQuery(sql, bindArgs);
    }

    public void execSQL(String sql, Object... bindArgs) {
        getWritableDatabase().execSQL(sql, bindArgs);
    }

    public <Model> long insert(Schema<Model> schema, Model model) {
        ContentValues values = schema.toContentValues(model, true);
        return getWritableDatabase().insertOrThrow(schema.getEscapedTableName(), null, values);
    }

    public int update(Schema<?> schema, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(schema.getEscapedTableName(), values, whereClause, whereArgs);
    }

    public int delete(Schema<?> schema, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(schema.getEscapedTableName(), whereClause, whereArgs);
    }
}
