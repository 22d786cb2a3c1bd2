// Stand-in for the Orma runtime (com.github.gfx.android.orma.migration, not served by any registry): manual steps, then schema diff.
package com.github.gfx.android.orma.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.github.gfx.android.orma.Schema;

import java.util.List;

/**
 * Runs the manual steps (by the database version), then creates missing tables and columns.
 */
public class OrmaMigration implements MigrationEngine {

    final ManualStepMigration manualStepMigration;

    final SchemaDiffMigration schemaDiffMigration;

    OrmaMigration(ManualStepMigration manualStepMigration, SchemaDiffMigration schemaDiffMigration) {
        this.manualStepMigration = manualStepMigration;
        this.schemaDiffMigration = schemaDiffMigration;
    }

    /** The context is not needed by this stand-in; the parameter matches Orma's API. */
    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void start(SQLiteDatabase db, List<? extends Schema<?>> schemas) {
        manualStepMigration.start(db, schemas);
        schemaDiffMigration.start(db, schemas);
    }

    public static class Builder {

        int manualStepMigrationVersion = 1;

        final SparseArray<ManualStepMigration.Step> steps = new SparseArray<>();

        Builder() {
        }

        /** The reduced schema diff compares the tables themselves, not a hash, so the hash is not kept. */
        public Builder schemaHashForSchemaDiffMigration(String schemaHash) {
            return this;
        }

        public Builder versionForManualStepMigration(int version) {
            this.manualStepMigrationVersion = version;
            return this;
        }

        public Builder step(int version, ManualStepMigration.Step step) {
            steps.append(version, step);
            return this;
        }

        public OrmaMigration build() {
            return new OrmaMigration(new ManualStepMigration(manualStepMigrationVersion, steps),
                    new SchemaDiffMigration());
        }
    }
}
