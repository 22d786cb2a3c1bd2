// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): INSERT helper.
package com.github.gfx.android.orma;

/**
 * Inserts models of one schema; the auto-increment key (when 0) is assigned by SQLite.
 */
public class Inserter<Model> {

    final OrmaConnection conn;

    final Schema<Model> schema;

    public Inserter(OrmaConnection conn, Schema<Model> schema) {
        this.conn = conn;
        this.schema = schema;
    }

    /** Returns the new row id. */
    public long execute(Model model) {
        return conn.insert(schema, model);
    }

    public void executeAll(Iterable<Model> models) {
        conn.transactionSync(() -> {
            for (Model model : models) {
                conn.insert(schema, model);
            }
        });
    }
}
