// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): database builder base.
package com.github.gfx.android.orma;

import android.content.Context;

import com.github.gfx.android.orma.migration.MigrationEngine;

/**
 * Holds the settings the generated OrmaDatabase.Builder passes on to its OrmaConnection.
 */
public abstract class OrmaDatabaseBuilderBase<T extends OrmaDatabaseBuilderBase<?>> {

    protected final Context context;

    protected String name;

    protected MigrationEngine migrationEngine;

    protected OrmaDatabaseBuilderBase(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = context.getPackageName() + ".orma.db";
    }

    public Context getContext() {
        return context;
    }

    /**
     * The database file name; null means an in-memory database.
     */
    @SuppressWarnings("unchecked")
    public T name(String name) {
        this.name = name;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T migrationEngine(MigrationEngine migrationEngine) {
        this.migrationEngine = migrationEngine;
        return (T) this;
    }
}
