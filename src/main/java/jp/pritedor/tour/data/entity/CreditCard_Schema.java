/*
 * Maps the seven fields of CreditCard to the CreditCard table for Orma and supplies the CREATE
 * TABLE statement. CreditCard_Deleter, CreditCard_Selector and CreditCard_Updater read their
 * columns from it.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;
import java.util.Date;

/**
 * Schema of table CreditCard (model CreditCard). Alias column defs load a second field from the same column.
 */
public class CreditCard_Schema extends Schema<CreditCard> {

    public static final CreditCard_Schema INSTANCE = new CreditCard_Schema();

    /**
     * PRIMARY_KEY with AUTO_VALUE matches INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks ids
     * that only grow and are not reused.
     */
    public final ColumnDef<CreditCard, Long> id = new ColumnDef<>(this, "id", long.class, ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE);

    public final ColumnDef<CreditCard, String> token = new ColumnDef<>(this, "token", String.class, 0);

    public final ColumnDef<CreditCard, String> holderName = new ColumnDef<>(this, "holderName", String.class, 0);

    public final ColumnDef<CreditCard, String> expiry = new ColumnDef<>(this, "expiry", String.class, 0);

    public final ColumnDef<CreditCard, String> status = new ColumnDef<>(this, "status", String.class, 0);

    /**
     * The Date column is stored as nullable INTEGER, and CreditCard_Updater.checkedAt writes its
     * epoch milliseconds.
     */
    public final ColumnDef<CreditCard, Date> checkedAt = new ColumnDef<>(this, "checkedAt", Date.class, 0);

    public final ColumnDef<CreditCard, String> brand = new ColumnDef<>(this, "brand", String.class, 0);

    public CreditCard_Schema() {
        super(CreditCard.class, "CreditCard");
    }

    @Override
    public String getCreateTableStatement() {
        // The DDL literal is kept apart from the ColumnDefs and has no IF NOT EXISTS, so a column
        // change has to be made in both places.
        return "CREATE TABLE `CreditCard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `token` TEXT, `holderName` TEXT, `expiry` TEXT, `status` TEXT, `checkedAt` INTEGER, `brand` TEXT)";
    }
}
