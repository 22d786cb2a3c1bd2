/*
 * Builds queries over ConcertStage rows through Orma's Selector base, using the schema passed in
 * for its column conditions.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table ConcertStage.
 */
public class ConcertStage_Selector extends Selector<ConcertStage, ConcertStage_Selector> {

    public final ConcertStage_Schema schema;

    public ConcertStage_Selector(OrmaConnection conn, ConcertStage_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public ConcertStage_Schema getSchema() {
        return schema;
    }

    public ConcertStage_Selector concertStageIdEq(String concertStageId) {
        return where(schema.concertStageId, "=", concertStageId);
    }

    /**
     * idEq and codeEq add exactly the same equality condition on concertStageId as
     * concertStageIdEq, in line with the column aliases in the schema. Because that column is the
     * primary key, at most one row matches.
     */
    public ConcertStage_Selector idEq(String concertStageId) {
        return where(schema.concertStageId, "=", concertStageId);
    }

    public ConcertStage_Selector codeEq(String concertStageId) {
        return where(schema.concertStageId, "=", concertStageId);
    }
}
