/*
 * Builds SELECT queries that return GoodsImage rows as LocalRecord objects. Each Eq helper adds
 * one equality condition on a column and returns the same selector, so helpers chain.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table GoodsImage.
 */
public class LocalRecord_Selector extends Selector<LocalRecord, LocalRecord_Selector> {

    public final LocalRecord_Schema schema;

    public LocalRecord_Selector(OrmaConnection conn, LocalRecord_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public LocalRecord_Schema getSchema() {
        return schema;
    }

    /**
     * goodsId is nullable TEXT compared with =, so only rows whose goodsId equals the argument
     * exactly are matched.
     */
    public LocalRecord_Selector goodsIdEq(String goodsId) {
        return where(schema.goodsId, "=", goodsId);
    }

    public LocalRecord_Selector fileNameEq(String fileName) {
        return where(schema.fileName, "=", fileName);
    }

    /**
     * Primary-key lookup, so the result holds at most one row.
     */
    public LocalRecord_Selector localIdEq(long localId) {
        return where(schema.localId, "=", localId);
    }
}
