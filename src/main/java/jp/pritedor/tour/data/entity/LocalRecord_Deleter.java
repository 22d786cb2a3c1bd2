/*
 * Builds DELETE statements for the GoodsImage table, whose rows map to LocalRecord. Conditions
 * added here limit which rows the inherited execution removes.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table GoodsImage.
 */
public class LocalRecord_Deleter extends Deleter<LocalRecord, LocalRecord_Deleter> {

    public final LocalRecord_Schema schema;

    public LocalRecord_Deleter(OrmaConnection conn, LocalRecord_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public LocalRecord_Schema getSchema() {
        return schema;
    }

    /**
     * Matches the auto-assigned primary key, so one call removes at most one row.
     */
    public LocalRecord_Deleter localIdEq(long localId) {
        return where(schema.localId, "=", localId);
    }
}
