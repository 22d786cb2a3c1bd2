/*
 * Builds SELECT queries on GoodsSalesDate. Several method names add the same condition, and
 * orderByDateAsc sorts by start time. Each method returns this builder, so conditions and ordering
 * chain.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table GoodsSalesDate.
 */
public class GoodsSalesDate_Selector extends Selector<GoodsSalesDate, GoodsSalesDate_Selector> {

    public final GoodsSalesDate_Schema schema;

    public GoodsSalesDate_Selector(OrmaConnection conn, GoodsSalesDate_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsSalesDate_Schema getSchema() {
        return schema;
    }

    public GoodsSalesDate_Selector salesDateIdEq(String salesDateId) {
        return where(schema.salesDateId, "=", salesDateId);
    }

    /**
     * salesDateIdEq, idEq and whereCode all compare salesDateId with =, so any of them gives the
     * same query.
     */
    public GoodsSalesDate_Selector idEq(String salesDateId) {
        return where(schema.salesDateId, "=", salesDateId);
    }

    public GoodsSalesDate_Selector whereCode(String salesDateId) {
        return where(schema.salesDateId, "=", salesDateId);
    }

    /**
     * venueIdEq and goodsSalesVenueIdEq both filter on brandId, the column behind the venueId
     * alias.
     */
    public GoodsSalesDate_Selector venueIdEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }

    public GoodsSalesDate_Selector goodsSalesVenueIdEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }

    /**
     * Sorts on salesDateStartTime, the column the date alias reads, with the smallest start time
     * first. No second sort key is given for rows with equal start times.
     */
    public GoodsSalesDate_Selector orderByDateAsc() {
        return orderBy(schema.salesDateStartTime.getQualifiedName() + " ASC");
    }
}
