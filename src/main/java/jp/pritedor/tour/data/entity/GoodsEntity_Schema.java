/*
 * Maps the Goods table onto GoodsEntity with fourteen stored columns keyed by goodsId, then alias
 * defs for GoodsEntity's shorter field names. One row therefore fills both the server-style fields
 * such as goodsName and the short ones such as name and title. GoodsEntity fields with no
 * ColumnDef here, such as selected or enabled, have no column in this table. The Goods deleter,
 * selector and updater take this schema and build their conditions from its fields.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table Goods (model GoodsEntity). Alias column defs load a second field from the same column.
 */
public class GoodsEntity_Schema extends Schema<GoodsEntity> {

    public static final GoodsEntity_Schema INSTANCE = new GoodsEntity_Schema();

    /**
     * goodsId is the primary key. The id, code and key aliases below read it, so all four hold the
     * same value after a load.
     */
    public final ColumnDef<GoodsEntity, String> goodsId = new ColumnDef<>(this, "goodsId", String.class, ColumnDef.PRIMARY_KEY);

    public final ColumnDef<GoodsEntity, String> goodsCategoryId = new ColumnDef<>(this, "goodsCategoryId", String.class, 0);

    public final ColumnDef<GoodsEntity, String> goodsOptionValue = new ColumnDef<>(this, "goodsOptionValue", String.class, 0);

    /**
     * goodsStatus is also the column behind the maxPosition alias. Because it is NOT NULL DEFAULT
     * 0, a row inserted without it reads back as 0.
     */
    public final ColumnDef<GoodsEntity, Integer> goodsStatus = new ColumnDef<>(this, "goodsStatus", int.class, 0);

    public final ColumnDef<GoodsEntity, String> goodsCurrencyCode = new ColumnDef<>(this, "goodsCurrencyCode", String.class, 0);

    public final ColumnDef<GoodsEntity, Integer> goodsDisplayOrderNumber = new ColumnDef<>(this, "goodsDisplayOrderNumber", int.class, 0);

    public final ColumnDef<GoodsEntity, String> goodsName = new ColumnDef<>(this, "goodsName", String.class, 0);

    public final ColumnDef<GoodsEntity, String> goodsNameEn = new ColumnDef<>(this, "goodsNameEn", String.class, 0);

    /**
     * goodsPrice is a long column. The price alias below reads the same column as an int.
     */
    public final ColumnDef<GoodsEntity, Long> goodsPrice = new ColumnDef<>(this, "goodsPrice", long.class, 0);

    /**
     * Booleans are kept in INTEGER NOT NULL DEFAULT 0 columns, as the create statement shows for
     * goodsSoldOut and isFavorite.
     */
    public final ColumnDef<GoodsEntity, Boolean> goodsSoldOut = new ColumnDef<>(this, "goodsSoldOut", boolean.class, 0);

    public final ColumnDef<GoodsEntity, String> goodsNote = new ColumnDef<>(this, "goodsNote", String.class, 0);

    public final ColumnDef<GoodsEntity, String> goodsNoteEn = new ColumnDef<>(this, "goodsNoteEn", String.class, 0);

    public final ColumnDef<GoodsEntity, String> brandId = new ColumnDef<>(this, "brandId", String.class, 0);

    /**
     * isFavorite is stored, but the GoodsEntity(MasterDto) constructor does not copy it, so an
     * entity built from server data starts with false.
     */
    public final ColumnDef<GoodsEntity, Boolean> isFavorite = new ColumnDef<>(this, "isFavorite", boolean.class, 0);

    /**
     * Each alias passes ColumnDef.ALIAS and names its target field last. Its column name must be
     * one of the stored columns above, since the create statement defines no column of its own for
     * it.
     */
    public final ColumnDef<GoodsEntity, String> id = new ColumnDef<>(this, "goodsId", String.class, ColumnDef.ALIAS, "id");

    public final ColumnDef<GoodsEntity, String> code = new ColumnDef<>(this, "goodsId", String.class, ColumnDef.ALIAS, "code");

    public final ColumnDef<GoodsEntity, String> key = new ColumnDef<>(this, "goodsId", String.class, ColumnDef.ALIAS, "key");

    public final ColumnDef<GoodsEntity, String> categoryId = new ColumnDef<>(this, "goodsCategoryId", String.class, ColumnDef.ALIAS, "categoryId");

    public final ColumnDef<GoodsEntity, String> categoryCode = new ColumnDef<>(this, "goodsCategoryId", String.class, ColumnDef.ALIAS, "categoryCode");

    public final ColumnDef<GoodsEntity, String> title = new ColumnDef<>(this, "goodsName", String.class, ColumnDef.ALIAS, "title");

    public final ColumnDef<GoodsEntity, String> name = new ColumnDef<>(this, "goodsName", String.class, ColumnDef.ALIAS, "name");

    public final ColumnDef<GoodsEntity, String> description = new ColumnDef<>(this, "goodsNote", String.class, ColumnDef.ALIAS, "description");

    public final ColumnDef<GoodsEntity, String> caption = new ColumnDef<>(this, "goodsNote", String.class, ColumnDef.ALIAS, "caption");

    /**
     * Reads the same goodsPrice column, typed int to match GoodsEntity.price. For example, a
     * stored 1200 loads as 1200 into both goodsPrice and price.
     */
    public final ColumnDef<GoodsEntity, Integer> price = new ColumnDef<>(this, "goodsPrice", int.class, ColumnDef.ALIAS, "price");

    /**
     * position and rank both read goodsDisplayOrderNumber, so after a load they equal it.
     */
    public final ColumnDef<GoodsEntity, Integer> position = new ColumnDef<>(this, "goodsDisplayOrderNumber", int.class, ColumnDef.ALIAS, "position");

    public final ColumnDef<GoodsEntity, Integer> rank = new ColumnDef<>(this, "goodsDisplayOrderNumber", int.class, ColumnDef.ALIAS, "rank");

    /** The per-goods quantity cap of the goods list (ItemData.maxPosition): the server's goods_status. */
    public final ColumnDef<GoodsEntity, Integer> maxPosition = new ColumnDef<>(this, "goodsStatus", int.class, ColumnDef.ALIAS, "maxPosition");

    /**
     * Binds GoodsEntity to the table name Goods. The model and table names differ, and the SQL
     * uses Goods.
     */
    public GoodsEntity_Schema() {
        super(GoodsEntity.class, "Goods");
    }

    @Override
    public String getCreateTableStatement() {
        // Creates only the fourteen stored columns. Every int, long and boolean column is NOT NULL
        // DEFAULT 0, while the text columns allow NULL.
        return "CREATE TABLE `Goods` (`goodsId` TEXT PRIMARY KEY, `goodsCategoryId` TEXT, `goodsOptionValue` TEXT, `goodsStatus` INTEGER NOT NULL DEFAULT 0, `goodsCurrencyCode` TEXT, `goodsDisplayOrderNumber` INTEGER NOT NULL DEFAULT 0, `goodsName` TEXT, `goodsNameEn` TEXT, `goodsPrice` INTEGER NOT NULL DEFAULT 0, `goodsSoldOut` INTEGER NOT NULL DEFAULT 0, `goodsNote` TEXT, `goodsNoteEn` TEXT, `brandId` TEXT, `isFavorite` INTEGER NOT NULL DEFAULT 0)";
    }
}
