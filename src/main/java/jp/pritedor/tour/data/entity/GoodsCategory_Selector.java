/*
 * Builds SELECT queries on the GoodsCategory table. Each condition method adds a where clause on a
 * schema column and returns this builder, so conditions chain.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table GoodsCategory.
 */
public class GoodsCategory_Selector extends Selector<GoodsCategory, GoodsCategory_Selector> {

    public final GoodsCategorySchema schema;

    public GoodsCategory_Selector(OrmaConnection conn, GoodsCategorySchema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsCategorySchema getSchema() {
        return schema;
    }

    public GoodsCategory_Selector categoryIdEq(String categoryId) {
        return where(schema.categoryId, "=", categoryId);
    }

    /**
     * The create statement gives brandId no unique constraint, so this can match many categories
     * of one brand.
     */
    public GoodsCategory_Selector brandIdEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }
}
