package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import jp.pritedor.tour.data.api.GoodsInfoResponse;

/**
 * 販売会場（テーブル GoodsSalesVenue）。
 */
public class Brand implements Serializable {

    private static final long serialVersionUID = 1L;

    public String brandId;

    public String brandName;

    public String concertStageId;

    public boolean visible;

    public boolean receive;

    /** Same column as brandId. */
    public String id;

    /** Same column as brandId. */
    public String code;

    /** Same column as brandName. */
    public String name;

    /** Same column as brandName. */
    public String suggestion;

    /** Same column as receive. */
    public boolean on;

    public Brand() {
    }

    /**
     * visible is left to the caller.
     */
    public Brand(GoodsInfoResponse.SalesVenueDto dto) {
        brandId = dto.brandId;
        brandName = dto.brandName;
        concertStageId = dto.concertStageId;
        id = brandId;
        code = brandId;
        name = brandName;
        suggestion = brandName;
    }
}
