/*
 * Builds UPDATE statements on GoodsCategory. Each setter records a new value in the inherited
 * contents map under its backquoted column name and returns this, so calls chain, and categoryIdEq
 * picks the row. Calling a setter twice leaves the later value, because the key is the same. There
 * are no setters for categoryId or brandId.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table GoodsCategory.
 */
public class GoodsCategory_Updater extends Updater<GoodsCategory, GoodsCategory_Updater> {

    public final GoodsCategorySchema schema;

    public GoodsCategory_Updater(OrmaConnection conn, GoodsCategorySchema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsCategorySchema getSchema() {
        return schema;
    }

    public GoodsCategory_Updater categoryIdEq(String categoryId) {
        return where(schema.categoryId, "=", categoryId);
    }

    /**
     * Each key is spelled with the same backquotes as the matching column name in the schema's
     * create statement.
     */
    public GoodsCategory_Updater categoryImagePath(String categoryImagePath) {
        contents.put("`categoryImagePath`", categoryImagePath);
        return this;
    }

    public GoodsCategory_Updater categoryName(String categoryName) {
        contents.put("`categoryName`", categoryName);
        return this;
    }

    public GoodsCategory_Updater categoryNote(String categoryNote) {
        contents.put("`categoryNote`", categoryNote);
        return this;
    }

    /**
     * The int and long setters take primitives, so they cannot put a null into these NOT NULL
     * columns.
     */
    public GoodsCategory_Updater categoryDisplayOrderNumber(int categoryDisplayOrderNumber) {
        contents.put("`categoryDisplayOrderNumber`", categoryDisplayOrderNumber);
        return this;
    }

    public GoodsCategory_Updater iconVersion(long iconVersion) {
        contents.put("`iconVersion`", iconVersion);
        return this;
    }

    public GoodsCategory_Updater iconLocalVersion(long iconLocalVersion) {
        contents.put("`iconLocalVersion`", iconLocalVersion);
        return this;
    }
}
