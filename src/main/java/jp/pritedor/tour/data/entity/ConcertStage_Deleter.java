/*
 * Builds deletes against ConcertStage rows through Orma's Deleter base. It keeps the schema it was
 * given and returns it from getSchema, and it defines no filter methods of its own.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table ConcertStage.
 */
public class ConcertStage_Deleter extends Deleter<ConcertStage, ConcertStage_Deleter> {

    public final ConcertStage_Schema schema;

    public ConcertStage_Deleter(OrmaConnection conn, ConcertStage_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public ConcertStage_Schema getSchema() {
        return schema;
    }
}
