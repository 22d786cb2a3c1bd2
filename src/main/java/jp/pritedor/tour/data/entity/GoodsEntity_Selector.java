/*
 * Builds SELECT queries on Goods. Each condition method adds a where clause on a schema column and
 * returns the builder, so conditions chain.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table Goods.
 */
public class GoodsEntity_Selector extends Selector<GoodsEntity, GoodsEntity_Selector> {

    public final GoodsEntity_Schema schema;

    public GoodsEntity_Selector(OrmaConnection conn, GoodsEntity_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsEntity_Schema getSchema() {
        return schema;
    }

    public GoodsEntity_Selector goodsIdEq(String goodsId) {
        return where(schema.goodsId, "=", goodsId);
    }

    /**
     * Adds the same condition as goodsIdEq, since both compare goodsId with =, so either name
     * gives the same query.
     */
    public GoodsEntity_Selector whereGoodsId(String goodsId) {
        return where(schema.goodsId, "=", goodsId);
    }

    /**
     * brandId has no unique constraint in the create statement, so this can match several goods.
     */
    public GoodsEntity_Selector brandIdEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }
}
