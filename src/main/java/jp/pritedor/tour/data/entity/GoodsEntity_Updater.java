/*
 * Builds UPDATE statements on Goods. goodsIdEq picks the row by primary key, and each other method
 * stores one new column value in the inherited contents map under its backquoted column name,
 * returning this so calls chain. There is one setter for each of the thirteen non-key columns.
 * Alias fields such as price or name have no setter; they change through the column they share.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table Goods.
 */
public class GoodsEntity_Updater extends Updater<GoodsEntity, GoodsEntity_Updater> {

    public final GoodsEntity_Schema schema;

    public GoodsEntity_Updater(OrmaConnection conn, GoodsEntity_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public GoodsEntity_Schema getSchema() {
        return schema;
    }

    public GoodsEntity_Updater goodsIdEq(String goodsId) {
        return where(schema.goodsId, "=", goodsId);
    }

    /**
     * Each key must match a column name from GoodsEntity_Schema's create statement, backquotes
     * included.
     */
    public GoodsEntity_Updater goodsCategoryId(String goodsCategoryId) {
        contents.put("`goodsCategoryId`", goodsCategoryId);
        return this;
    }

    public GoodsEntity_Updater goodsOptionValue(String goodsOptionValue) {
        contents.put("`goodsOptionValue`", goodsOptionValue);
        return this;
    }

    /**
     * Changing goodsStatus also changes what the maxPosition alias reads on the next load, because
     * both use this column.
     */
    public GoodsEntity_Updater goodsStatus(int goodsStatus) {
        contents.put("`goodsStatus`", goodsStatus);
        return this;
    }

    public GoodsEntity_Updater goodsCurrencyCode(String goodsCurrencyCode) {
        contents.put("`goodsCurrencyCode`", goodsCurrencyCode);
        return this;
    }

    public GoodsEntity_Updater goodsDisplayOrderNumber(int goodsDisplayOrderNumber) {
        contents.put("`goodsDisplayOrderNumber`", goodsDisplayOrderNumber);
        return this;
    }

    /**
     * The name and title aliases read this column too, so they follow the new value on the next
     * load.
     */
    public GoodsEntity_Updater goodsName(String goodsName) {
        contents.put("`goodsName`", goodsName);
        return this;
    }

    public GoodsEntity_Updater goodsNameEn(String goodsNameEn) {
        contents.put("`goodsNameEn`", goodsNameEn);
        return this;
    }

    /**
     * Takes a long to match the goodsPrice column, and the price alias reads the updated value on
     * the next load.
     */
    public GoodsEntity_Updater goodsPrice(long goodsPrice) {
        contents.put("`goodsPrice`", goodsPrice);
        return this;
    }

    /**
     * The column this targets is INTEGER NOT NULL DEFAULT 0 in the create statement.
     */
    public GoodsEntity_Updater goodsSoldOut(boolean goodsSoldOut) {
        contents.put("`goodsSoldOut`", goodsSoldOut);
        return this;
    }

    public GoodsEntity_Updater goodsNote(String goodsNote) {
        contents.put("`goodsNote`", goodsNote);
        return this;
    }

    public GoodsEntity_Updater goodsNoteEn(String goodsNoteEn) {
        contents.put("`goodsNoteEn`", goodsNoteEn);
        return this;
    }

    public GoodsEntity_Updater brandId(String brandId) {
        contents.put("`brandId`", brandId);
        return this;
    }

    public GoodsEntity_Updater isFavorite(boolean isFavorite) {
        contents.put("`isFavorite`", isFavorite);
        return this;
    }
}
