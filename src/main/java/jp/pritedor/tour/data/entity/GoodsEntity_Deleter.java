/*
 * Builds DELETE statements on the Goods table named by GoodsEntity_Schema. goodsIdEq narrows the
 * delete by primary key to at most one goods, and it returns the builder so further conditions can
 * follow.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table Goods.
 */
public class GoodsEntity_Deleter extends Deleter<GoodsEntity, GoodsEntity_Deleter> {

    public final GoodsEntity_Schema schema;

    public GoodsEntity_Deleter(OrmaConnection conn, GoodsEntity_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsEntity_Schema getSchema() {
        return schema;
    }

    public GoodsEntity_Deleter goodsIdEq(String goodsId) {
        return where(schema.goodsId, "=", goodsId);
    }
}
