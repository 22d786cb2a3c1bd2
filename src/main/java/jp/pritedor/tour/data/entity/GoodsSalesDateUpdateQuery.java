/*
 * Builds UPDATE statements on GoodsSalesDate. salesDateIdEq picks the row by primary key, and each
 * setter stores one new value in the inherited contents map under its backquoted column name,
 * returning this for chaining. There are setters for nine columns; salesDateId, baseTime and
 * noTime have none. Alias fields such as startTime change only through the columns they share.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table GoodsSalesDate.
 */
public class GoodsSalesDateUpdateQuery extends Updater<GoodsSalesDate, GoodsSalesDateUpdateQuery> {

    public final GoodsSalesDate_Schema schema;

    public GoodsSalesDateUpdateQuery(OrmaConnection conn, GoodsSalesDate_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsSalesDate_Schema getSchema() {
        return schema;
    }

    /**
     * Compares salesDateId, the primary key, so with this condition the update touches at most one
     * row.
     */
    public GoodsSalesDateUpdateQuery salesDateIdEq(String salesDateId) {
        return where(schema.salesDateId, "=", salesDateId);
    }

    public GoodsSalesDateUpdateQuery salesDateDate(String salesDateDate) {
        contents.put("`salesDateDate`", salesDateDate);
        return this;
    }

    public GoodsSalesDateUpdateQuery salesDateTimeZoneId(String salesDateTimeZoneId) {
        contents.put("`salesDateTimeZoneId`", salesDateTimeZoneId);
        return this;
    }

    public GoodsSalesDateUpdateQuery salesDateTime(String salesDateTime) {
        contents.put("`salesDateTime`", salesDateTime);
        return this;
    }

    public GoodsSalesDateUpdateQuery salesDateNote(String salesDateNote) {
        contents.put("`salesDateNote`", salesDateNote);
        return this;
    }

    /**
     * Also changes what the date and startTime aliases read, and where the row falls in the
     * selector's orderByDateAsc order.
     */
    public GoodsSalesDateUpdateQuery salesDateStartTime(long salesDateStartTime) {
        contents.put("`salesDateStartTime`", salesDateStartTime);
        return this;
    }

    public GoodsSalesDateUpdateQuery salesDateEndTime(long salesDateEndTime) {
        contents.put("`salesDateEndTime`", salesDateEndTime);
        return this;
    }

    public GoodsSalesDateUpdateQuery salesDateStatus(int salesDateStatus) {
        contents.put("`salesDateStatus`", salesDateStatus);
        return this;
    }

    /**
     * brandId is the column behind the venueId alias, so rows updated here then match venueIdEq
     * with the new value.
     */
    public GoodsSalesDateUpdateQuery brandId(String brandId) {
        contents.put("`brandId`", brandId);
        return this;
    }

    /**
     * Takes a boxed Integer because the orderNo column is nullable in the create statement, so
     * null can be put here.
     */
    public GoodsSalesDateUpdateQuery orderNo(Integer orderNo) {
        contents.put("`orderNo`", orderNo);
        return this;
    }
}
