// Stand-in for the Orma runtime (com.github.gfx.android.orma.migration, not served by any registry): versioned manual steps.
package com.github.gfx.android.orma.migration;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.github.gfx.android.orma.Schema;

import java.util.List;

/**
 * Keeps the version in the database's user_version. A new file (version 0) only gets the version;
 * an older one runs the steps registered above its version up to the target, a newer one the
 * steps down to it. Steps run outside a transaction, so a step may open the file itself.
 */
public class ManualStepMigration implements MigrationEngine {

    final int version;

    final SparseArray<Step> steps;

    public ManualStepMigration(int version, SparseArray<Step> steps) {
        this.version = version;
        this.steps = steps;
    }

    @Override
    public void start(SQLiteDatabase db, List<? extends Schema<?>> schemas) {
        int dbVersion = db.getVersion();
        if (dbVersion == 0) {
            db.setVersion(version);
            return;
        }
        if (dbVersion < version) {
            for (int v = dbVersion + 1; v <= version; v++) {
                Step step = steps.get(v);
                if (step != null) {
                    step.up(new Helper(db, v, true));
                }
            }
        } else if (dbVersion > version) {
            for (int v = dbVersion; v > version; v--) {
                Step step = steps.get(v);
                if (step != null) {
                    step.down(new Helper(db, v, false));
                }
            }
        }
        db.setVersion(version);
    }

    public interface Step {

        void up(Helper helper);

        void down(Helper helper);
    }

    /** A step that does the same thing up and down. */
    public abstract static class ChangeStep implements Step {

        @Override
        public void up(Helper helper) {
            change(helper);
        }

        @Override
        public void down(Helper helper) {
            change(helper);
        }

        public abstract void change(Helper helper);
    }

    public static class Helper {

        public final SQLiteDatabase db;

        public final int version;

        public final boolean upgrade;

        Helper(SQLiteDatabase db, int version, boolean upgrade) {
            this.db = db;
            this.version = version;
            this.upgrade = upgrade;
        }

        public void execSQL(String sql) {
            db.execSQL(sql);
        }
    }
}
