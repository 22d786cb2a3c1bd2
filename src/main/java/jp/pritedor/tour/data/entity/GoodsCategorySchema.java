/*
 * Describes the GoodsCategory table to Orma as one ColumnDef per column, keyed by categoryId, plus
 * alias defs for the shorter field names id, code, name, label, caption and iconPath. The deleter,
 * selector and updater for this table each take this schema and build their conditions from its
 * ColumnDef fields. The updater also spells the column names out in backquoted strings, so a
 * column renamed here must be renamed there as well.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table GoodsCategory (model GoodsCategory). Alias column defs load a second field from the same column.
 */
public class GoodsCategorySchema extends Schema<GoodsCategory> {

    /**
     * The shared instance. The field initializers below pass `this`, so each ColumnDef is bound to
     * the schema object under construction.
     */
    public static final GoodsCategorySchema INSTANCE = new GoodsCategorySchema();

    /**
     * categoryId is the primary key. The id and code aliases below read this same column, so all
     * three hold one value.
     */
    public final ColumnDef<GoodsCategory, String> categoryId = new ColumnDef<>(this, "categoryId", String.class, ColumnDef.PRIMARY_KEY);

    public final ColumnDef<GoodsCategory, String> categoryImagePath = new ColumnDef<>(this, "categoryImagePath", String.class, 0);

    public final ColumnDef<GoodsCategory, String> categoryName = new ColumnDef<>(this, "categoryName", String.class, 0);

    public final ColumnDef<GoodsCategory, String> categoryNote = new ColumnDef<>(this, "categoryNote", String.class, 0);

    /**
     * Uses primitive int to match the NOT NULL DEFAULT 0 column, so a row inserted without this
     * value reads back as 0.
     */
    public final ColumnDef<GoodsCategory, Integer> categoryDisplayOrderNumber = new ColumnDef<>(this, "categoryDisplayOrderNumber", int.class, 0);

    public final ColumnDef<GoodsCategory, String> brandId = new ColumnDef<>(this, "brandId", String.class, 0);

    public final ColumnDef<GoodsCategory, Long> iconVersion = new ColumnDef<>(this, "iconVersion", long.class, 0);

    public final ColumnDef<GoodsCategory, Long> iconLocalVersion = new ColumnDef<>(this, "iconLocalVersion", long.class, 0);

    /**
     * An alias passes ColumnDef.ALIAS and names its target field last. It reuses an existing
     * column name and adds no column to the create statement; for example, both id and code take
     * the categoryId value.
     */
    public final ColumnDef<GoodsCategory, String> id = new ColumnDef<>(this, "categoryId", String.class, ColumnDef.ALIAS, "id");

    public final ColumnDef<GoodsCategory, String> code = new ColumnDef<>(this, "categoryId", String.class, ColumnDef.ALIAS, "code");

    public final ColumnDef<GoodsCategory, String> name = new ColumnDef<>(this, "categoryName", String.class, ColumnDef.ALIAS, "name");

    public final ColumnDef<GoodsCategory, String> label = new ColumnDef<>(this, "categoryName", String.class, ColumnDef.ALIAS, "label");

    public final ColumnDef<GoodsCategory, String> caption = new ColumnDef<>(this, "categoryNote", String.class, ColumnDef.ALIAS, "caption");

    public final ColumnDef<GoodsCategory, String> iconPath = new ColumnDef<>(this, "categoryImagePath", String.class, ColumnDef.ALIAS, "iconPath");

    /**
     * Binds the model class to the table name GoodsCategory, the name the create statement uses.
     */
    public GoodsCategorySchema() {
        super(GoodsCategory.class, "GoodsCategory");
    }

    @Override
    public String getCreateTableStatement() {
        // Creates only the eight real columns. The text columns may be NULL, while the int and
        // long columns are NOT NULL DEFAULT 0.
        return "CREATE TABLE `GoodsCategory` (`categoryId` TEXT PRIMARY KEY, `categoryImagePath` TEXT, `categoryName` TEXT, `categoryNote` TEXT, `categoryDisplayOrderNumber` INTEGER NOT NULL DEFAULT 0, `brandId` TEXT, `iconVersion` INTEGER NOT NULL DEFAULT 0, `iconLocalVersion` INTEGER NOT NULL DEFAULT 0)";
    }
}
