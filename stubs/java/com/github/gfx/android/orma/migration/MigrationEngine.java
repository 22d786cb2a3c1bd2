// Stand-in for the Orma runtime (com.github.gfx.android.orma.migration, not served by any registry): migration interface.
package com.github.gfx.android.orma.migration;

import android.database.sqlite.SQLiteDatabase;

import com.github.gfx.android.orma.Schema;

import java.util.List;

/**
 * Brings an opened database up to the given schemas.
 */
public interface MigrationEngine {

    void start(SQLiteDatabase db, List<? extends Schema<?>> schemas);
}
