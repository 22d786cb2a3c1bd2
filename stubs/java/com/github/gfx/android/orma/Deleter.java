// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): DELETE builder.
package com.github.gfx.android.orma;

/**
 * Base of the generated X_Deleter classes.
 */
public abstract class Deleter<Model, D extends Deleter<Model, ?>> extends OrmaConditionBase<Model, D> {

    public Deleter(OrmaConnection conn) {
        super(conn);
    }

    /** Number of rows deleted. */
    public int execute() {
        return conn.delete(getSchema(), getWhereClause(), getBindArgs());
    }
}
