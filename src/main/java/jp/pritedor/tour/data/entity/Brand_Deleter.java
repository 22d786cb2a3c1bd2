/*
 * Builds DELETE statements on table GoodsSalesVenue; without a condition, such as the one
 * brandIdEq adds, the delete covers every venue row.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table GoodsSalesVenue.
 */
public class Brand_Deleter extends Deleter<Brand, Brand_Deleter> {

    public final Brand_Schema schema;

    public Brand_Deleter(OrmaConnection conn, Brand_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Brand_Schema getSchema() {
        return schema;
    }

    /**
     * Adds brandId = ?, and since brandId is the primary key this deletes at most one venue.
     */
    public Brand_Deleter brandIdEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }
}
