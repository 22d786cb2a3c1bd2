/*
 * Builds DELETE statements on the GoodsCategory table. Its condition is taken from the schema it
 * is given, and the builder is returned so calls can be chained.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table GoodsCategory.
 */
public class GoodsCategory_Deleter extends Deleter<GoodsCategory, GoodsCategory_Deleter> {

    public final GoodsCategorySchema schema;

    public GoodsCategory_Deleter(OrmaConnection conn, GoodsCategorySchema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsCategorySchema getSchema() {
        return schema;
    }

    /**
     * Compares the primary key with =, so this condition alone matches at most one category.
     */
    public GoodsCategory_Deleter categoryIdEq(String categoryId) {
        return where(schema.categoryId, "=", categoryId);
    }
}
