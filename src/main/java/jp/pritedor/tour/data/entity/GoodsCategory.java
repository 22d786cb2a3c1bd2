/*
 * Holds one goods category as public mutable fields and is serializable with a fixed
 * serialVersionUID. Six extra fields mirror the primary ones under other names. The DTO
 * constructor copies the DTO fields first and then fills the mirrors.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import jp.pritedor.tour.data.api.GoodsInfoResponse;

/**
 * 商品カテゴリ（テーブル GoodsCategory）。
 */
public class GoodsCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    public String categoryId;

    public String categoryImagePath;

    public String categoryName;

    public String categoryNote;

    public int categoryDisplayOrderNumber;

    public String brandId;

    /**
     * The DTO constructor sets neither iconVersion nor iconLocalVersion, so both start at 0 there.
     */
    public long iconVersion;

    public long iconLocalVersion;

    /** Same column as categoryId. */
    public String id;

    /** Same column as categoryId. */
    public String code;

    /** Same column as categoryName. */
    public String name;

    /** Same column as categoryName. */
    public String label;

    /** Same column as categoryNote. */
    public String caption;

    /** Same column as categoryImagePath. */
    public String iconPath;

    public GoodsCategory() {
    }

    public GoodsCategory(GoodsInfoResponse.CategoryDto dto) {
        categoryId = dto.categoryId;
        categoryImagePath = dto.categoryImagePath;
        categoryName = dto.categoryName;
        categoryNote = dto.categoryNote;
        categoryDisplayOrderNumber = dto.categoryDisplayOrderNumber;
        brandId = dto.brandId;
        // These mirror assignments read fields set just above them, so they must stay after those
        // lines or they would copy null.
        id = categoryId;
        code = categoryId;
        name = categoryName;
        label = categoryName;
        caption = categoryNote;
        iconPath = categoryImagePath;
    }
}
