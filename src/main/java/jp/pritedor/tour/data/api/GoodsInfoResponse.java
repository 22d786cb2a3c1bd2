/*
 * Gson builds this whole tree from nested JSON lists, and any list whose key is absent stays null
 * rather than empty. The fields without @SerializedName (concertStageId, brandId and goodsId on
 * the children, and orderNo on images) would only be read from keys with the exact camelCase name,
 * which the snake_case answer does not use, so they arrive as null or 0. Each parent's id has to
 * be copied down to its children before the children become entities; Brand(SalesVenueDto), for
 * one, takes concertStageId straight from the venue DTO.
 */
package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of goods: the goods master, stage -> sales venues -> (sales dates, categories, goods ->
 * images). Parent ids (concertStageId, brandId, goodsId) and image orderNo are not sent; the
 * app copies them down before saving. Times are epoch seconds.
 */
public class GoodsInfoResponse {
    /**
     * Null when the answer has no concert_stage_list key; walking the tree starts here, so check
     * it first.
     */
    @SerializedName("concert_stage_list")
    public List<ConcertStageDto> concertStageList;

    public static class ConcertStageDto {
        @SerializedName("concert_stage_id")
        public String concertStageId;

        @SerializedName("concert_stage_name")
        public String concertStageName;

        @SerializedName("concert_stage_name_en")
        public String concertStageNameEn;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("currency_symbol_before")
        public String currencySymbolBefore;

        @SerializedName("currency_symbol_after")
        public String currencySymbolAfter;

        @SerializedName("currency_label")
        public String currencyLabel;

        @SerializedName("concert_logo_path")
        public String concertLogoPath;

        @SerializedName("concert_background_path")
        public String concertBackgroundPath;

        @SerializedName("currency_label_path")
        public String currencyLabelPath;

        @SerializedName("concert_stage_date")
        public String concertStageDate;

        @SerializedName("concert_stage_time_zone_id")
        public String concertStageTimeZoneId;

        @SerializedName("concert_stage_note")
        public String concertStageNote;

        /**
         * The venues in this list have no concertStageId until it is copied from this stage's
         * concertStageId.
         */
        @SerializedName("sales_venue_list")
        public List<SalesVenueDto> salesVenueList;
    }

    public static class SalesVenueDto {
        @SerializedName("brand_id")
        public String brandId;

        @SerializedName("brand_name")
        public String brandName;

        /**
         * Null after parsing. Brand(SalesVenueDto) copies it into Brand.concertStageId, so it must
         * be set from the enclosing stage first, or the stored venue is linked to no stage.
         */
        public String concertStageId;

        @SerializedName("goods_sales_date")
        public List<SalesDateDto> goodsSalesDate;

        @SerializedName("goods_category_list")
        public List<CategoryDto> goodsCategoryList;

        @SerializedName("goods_list")
        public List<MasterDto> goodsList;
    }

    public static class SalesDateDto {
        @SerializedName("sales_date_id")
        public String salesDateId;

        @SerializedName("sales_date_date")
        public String salesDateDate;

        @SerializedName("sales_date_time_zone_id")
        public String salesDateTimeZoneId;

        @SerializedName("sales_date_time")
        public String salesDateTime;

        @SerializedName("sales_date_note")
        public String salesDateNote;

        /**
         * Epoch seconds held in a long, so times after the signed 32-bit limit in 2038 still fit;
         * salesDateEndTime below uses the same unit.
         */
        @SerializedName("sales_date_start_time")
        public long salesDateStartTime;

        @SerializedName("sales_date_end_time")
        public long salesDateEndTime;

        @SerializedName("sales_date_status")
        public int salesDateStatus;

        /**
         * An Integer rather than int, so a missing order_no stays null instead of 0; code that
         * sorts or unboxes it must handle null.
         */
        @SerializedName("order_no")
        public Integer orderNo;

        /**
         * Null after parsing, like SalesVenueDto.concertStageId; it is filled from the enclosing
         * venue's brandId.
         */
        public String brandId;
    }

    public static class CategoryDto {
        @SerializedName("category_id")
        public String categoryId;

        @SerializedName("category_image_path")
        public String categoryImagePath;

        @SerializedName("category_name")
        public String categoryName;

        @SerializedName("category_note")
        public String categoryNote;

        @SerializedName("category_display_order_number")
        public int categoryDisplayOrderNumber;

        /**
         * Null after parsing; it is filled from the enclosing venue's brandId.
         */
        public String brandId;
    }

    public static class MasterDto {
        @SerializedName("goods_id")
        public String goodsId;

        @SerializedName("goods_category_id")
        public String goodsCategoryId;

        @SerializedName("goods_option_value")
        public String goodsOptionValue;

        @SerializedName("goods_status")
        public int goodsStatus;

        @SerializedName("goods_currency_code")
        public String goodsCurrencyCode;

        @SerializedName("goods_display_order_number")
        public int goodsDisplayOrderNumber;

        @SerializedName("goods_name")
        public String goodsName;

        @SerializedName("goods_name_en")
        public String goodsNameEn;

        @SerializedName("goods_price")
        public long goodsPrice;

        @SerializedName("goods_sold_out")
        public boolean goodsSoldOut;

        @SerializedName("goods_note")
        public String goodsNote;

        @SerializedName("goods_note_en")
        public String goodsNoteEn;

        /**
         * Each image's goodsId and orderNo are empty after parsing and are filled from this goods
         * item and its position in the list.
         */
        @SerializedName("image_list")
        public List<ImageDto> imageList;

        /**
         * Null after parsing; it is filled from the enclosing venue's brandId.
         */
        public String brandId;
    }

    public static class ImageDto {
        @SerializedName("file_name")
        public String fileName;

        @SerializedName("update_date")
        public long updateDate;

        @SerializedName("flagged")
        public boolean flagged;

        @SerializedName("file_path")
        public String filePath;

        @SerializedName("status")
        public int status;

        /**
         * Null after parsing; it is filled from the enclosing goods item's goodsId.
         */
        public String goodsId;

        /**
         * An int with no JSON key, so every image starts at 0 until the app numbers them; until
         * then they all share the same order.
         */
        public int orderNo;
    }
}
