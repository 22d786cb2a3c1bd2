/*
 * Holds one row of the GoodsSalesDate table and builds one from a server SalesDateDto. The DTO
 * constructor fills the stored fields, then copies them into the alias fields id, venueId, date,
 * startTime, endTime and index, which the schema loads from the same columns.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import jp.pritedor.tour.data.api.GoodsInfoResponse;

/**
 * 販売日（テーブル GoodsSalesDate）。
 */
public class GoodsSalesDate implements Serializable {

    private static final long serialVersionUID = 1L;

    public String salesDateId;

    public String salesDateDate;

    public String salesDateTimeZoneId;

    public String salesDateTime;

    public String salesDateNote;

    /**
     * The start and end times are longs in NOT NULL DEFAULT 0 columns, so a row inserted without
     * them reads back as 0.
     */
    public long salesDateStartTime;

    public long salesDateEndTime;

    public int salesDateStatus;

    public String brandId;

    /**
     * orderNo and baseTime are boxed so they can hold null. The DTO constructor copies orderNo but
     * leaves baseTime null and noTime false.
     */
    public Integer orderNo;

    public Long baseTime;

    public boolean noTime;

    /** Same column as salesDateId. */
    public String id;

    /** Same column as brandId. */
    public String venueId;

    /** Same column as salesDateStartTime. */
    public long date;

    /** Same column as salesDateStartTime. */
    public long startTime;

    /** Same column as salesDateEndTime. */
    public long endTime;

    /** Same column as orderNo. */
    public Integer index;

    public GoodsSalesDate() {
    }

    /**
     * There is no null check, so a null dto throws NullPointerException on its first field read.
     */
    public GoodsSalesDate(GoodsInfoResponse.SalesDateDto dto) {
        salesDateId = dto.salesDateId;
        salesDateDate = dto.salesDateDate;
        salesDateTimeZoneId = dto.salesDateTimeZoneId;
        salesDateTime = dto.salesDateTime;
        salesDateNote = dto.salesDateNote;
        salesDateStartTime = dto.salesDateStartTime;
        salesDateEndTime = dto.salesDateEndTime;
        salesDateStatus = dto.salesDateStatus;
        orderNo = dto.orderNo;
        brandId = dto.brandId;
        // The aliases are set after the fields they copy; set earlier, they would copy null or 0.
        // For example, a salesDateStartTime of 1000 gives date and startTime of 1000 as well.
        id = salesDateId;
        venueId = brandId;
        date = salesDateStartTime;
        startTime = salesDateStartTime;
        endTime = salesDateEndTime;
        index = orderNo;
    }
}
