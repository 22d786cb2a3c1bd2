/*
 * Builds DELETE statements on GoodsSalesDate. salesDateIdEq limits a delete to the row with that
 * primary key, and it returns the builder so further conditions can be chained.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table GoodsSalesDate.
 */
public class GoodsSalesDate_Deleter extends Deleter<GoodsSalesDate, GoodsSalesDate_Deleter> {

    public final GoodsSalesDate_Schema schema;

    public GoodsSalesDate_Deleter(OrmaConnection conn, GoodsSalesDate_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsSalesDate_Schema getSchema() {
        return schema;
    }

    public GoodsSalesDate_Deleter salesDateIdEq(String salesDateId) {
        return where(schema.salesDateId, "=", salesDateId);
    }
}
