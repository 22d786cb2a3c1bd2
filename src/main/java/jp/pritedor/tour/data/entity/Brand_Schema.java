/*
 * Describes table GoodsSalesVenue to Orma. The CREATE statement has five real columns; the five
 * ALIAS defs add no columns but load brandId into id and code, brandName into name and suggestion,
 * and receive into on when a row is read. Renaming a real column means changing its ColumnDef, its
 * aliases and the SQL text together.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table GoodsSalesVenue (model Brand). Alias column defs load a second field from the same column.
 */
public class Brand_Schema extends Schema<Brand> {

    public static final Brand_Schema INSTANCE = new Brand_Schema();

    public final ColumnDef<Brand, String> brandId = new ColumnDef<>(this, "brandId", String.class, ColumnDef.PRIMARY_KEY);

    public final ColumnDef<Brand, String> brandName = new ColumnDef<>(this, "brandName", String.class, 0);

    public final ColumnDef<Brand, String> concertStageId = new ColumnDef<>(this, "concertStageId", String.class, 0);

    public final ColumnDef<Brand, Boolean> visible = new ColumnDef<>(this, "visible", boolean.class, 0);

    public final ColumnDef<Brand, Boolean> receive = new ColumnDef<>(this, "receive", boolean.class, 0);

    /**
     * Reads column brandId into the model's id field; the last argument names that field, while
     * the second names the column it reads.
     */
    public final ColumnDef<Brand, String> id = new ColumnDef<>(this, "brandId", String.class, ColumnDef.ALIAS, "id");

    public final ColumnDef<Brand, String> code = new ColumnDef<>(this, "brandId", String.class, ColumnDef.ALIAS, "code");

    public final ColumnDef<Brand, String> name = new ColumnDef<>(this, "brandName", String.class, ColumnDef.ALIAS, "name");

    public final ColumnDef<Brand, String> suggestion = new ColumnDef<>(this, "brandName", String.class, ColumnDef.ALIAS, "suggestion");

    /**
     * Loads receive into on as well, so after a read the two fields hold the same value.
     */
    public final ColumnDef<Brand, Boolean> on = new ColumnDef<>(this, "receive", boolean.class, ColumnDef.ALIAS, "on");

    public Brand_Schema() {
        super(Brand.class, "GoodsSalesVenue");
    }

    @Override
    public String getCreateTableStatement() {
        // visible and receive are stored as INTEGER NOT NULL DEFAULT 0, so a venue inserted
        // without them reads back false. brandId is a TEXT primary key, and a second row with the
        // same brandId is rejected by the database.
        return "CREATE TABLE `GoodsSalesVenue` (`brandId` TEXT PRIMARY KEY, `brandName` TEXT, `concertStageId` TEXT, `visible` INTEGER NOT NULL DEFAULT 0, `receive` INTEGER NOT NULL DEFAULT 0)";
    }
}
