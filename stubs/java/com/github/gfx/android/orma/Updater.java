// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): UPDATE builder.
package com.github.gfx.android.orma;

import android.content.ContentValues;

/**
 * Base of the generated X_Updater classes: setters fill contents, execute() runs the UPDATE.
 */
public abstract class Updater<Model, U extends Updater<Model, ?>> extends OrmaConditionBase<Model, U> {

    protected final ContentValues contents = new ContentValues();

    public Updater(OrmaConnection conn) {
        super(conn);
    }

    /** Number of rows changed; nothing to set changes nothing. */
    public int execute() {
        if (contents.size() == 0) {
            return 0;
        }
        return conn.update(getSchema(), contents, getWhereClause(), getBindArgs());
    }
}
