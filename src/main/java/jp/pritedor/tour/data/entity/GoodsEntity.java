package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import jp.pritedor.tour.data.api.GoodsInfoResponse;

/**
 * 商品（テーブル Goods）。
 */
public class GoodsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String goodsId;

    public String goodsCategoryId;

    public String goodsOptionValue;

    public int goodsStatus;

    public String goodsCurrencyCode;

    public int goodsDisplayOrderNumber;

    public String goodsName;

    public String goodsNameEn;

    public long goodsPrice;

    public boolean goodsSoldOut;

    public String goodsNote;

    public String goodsNoteEn;

    public String brandId;

    public boolean isFavorite;

    /** Same column as goodsId. */
    public String id;

    /** Same column as goodsId. */
    public String code;

    /** Same column as goodsId. */
    public String key;

    /** Same column as goodsCategoryId. */
    public String categoryId;

    /** Same column as goodsCategoryId. */
    public String categoryCode;

    /** Same column as goodsName. */
    public String title;

    /** Same column as goodsName. */
    public String name;

    /** Same column as goodsNote. */
    public String description;

    /** Same column as goodsNote. */
    public String caption;

    /** Same column as goodsPrice. */
    public int price;

    /** Same column as goodsDisplayOrderNumber. */
    public int position;

    /** Same column as goodsDisplayOrderNumber. */
    public int rank;

    /** Not stored. */
    public boolean selected;

    /** Not stored. */
    public boolean registered;

    /** Not stored. */
    public boolean flagged;

    /** Not stored. */
    public boolean enabled;

    /** Same column as goodsStatus: the most of this goods one QR code may hold (0 = not for sale). */
    public int maxPosition;

    public GoodsEntity() {
    }

    public GoodsEntity(GoodsInfoResponse.MasterDto dto) {
        goodsId = dto.goodsId;
        goodsCategoryId = dto.goodsCategoryId;
        goodsOptionValue = dto.goodsOptionValue;
        goodsStatus = dto.goodsStatus;
        goodsCurrencyCode = dto.goodsCurrencyCode;
        goodsDisplayOrderNumber = dto.goodsDisplayOrderNumber;
        goodsName = dto.goodsName;
        goodsNameEn = dto.goodsNameEn;
        goodsPrice = dto.goodsPrice;
        goodsSoldOut = dto.goodsSoldOut;
        goodsNote = dto.goodsNote;
        goodsNoteEn = dto.goodsNoteEn;
        brandId = dto.brandId;
        id = goodsId;
        code = goodsId;
        key = goodsId;
        categoryId = goodsCategoryId;
        categoryCode = goodsCategoryId;
        title = goodsName;
        name = goodsName;
        description = goodsNote;
        caption = goodsNote;
        price = (int) goodsPrice;
        position = goodsDisplayOrderNumber;
        rank = goodsDisplayOrderNumber;
        maxPosition = goodsStatus;
    }
}
