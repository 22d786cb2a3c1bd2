/*
 * Builds SELECT queries on table GoodsSalesVenue, with chainable filters that each add one column
 * condition and return this selector.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table GoodsSalesVenue.
 */
public class Brand_Selector extends Selector<Brand, Brand_Selector> {

    public final Brand_Schema schema;

    public Brand_Selector(OrmaConnection conn, Brand_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Brand_Schema getSchema() {
        return schema;
    }

    public Brand_Selector brandIdEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }

    /**
     * Gives the same condition as brandIdEq, and so does whereCode below; pick any one, since
     * chaining two of them with different ids matches nothing.
     */
    public Brand_Selector idEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }

    public Brand_Selector whereCode(String brandId) {
        return where(schema.brandId, "=", brandId);
    }

    public Brand_Selector concertStageIdEq(String concertStageId) {
        return where(schema.concertStageId, "=", concertStageId);
    }

    /**
     * visibleEq(true) keeps only the venues whose stored visible flag is 1.
     */
    public Brand_Selector visibleEq(boolean visible) {
        return where(schema.visible, "=", visible);
    }
}
