/*
 * Maps the Information table onto Information with seven stored columns keyed by an auto-assigned
 * long id, plus the date and postedAt aliases, which read the publishedAt column.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table Information (model Information). Alias column defs load a second field from the same column.
 */
public class Information_Schema extends Schema<Information> {

    public static final Information_Schema INSTANCE = new Information_Schema();

    /**
     * PRIMARY_KEY | AUTO_VALUE corresponds to INTEGER PRIMARY KEY AUTOINCREMENT in the create
     * statement, where SQLite assigns the value for new rows.
     */
    public final ColumnDef<Information, Long> id = new ColumnDef<>(this, "id", long.class, ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE);

    /**
     * informationId holds the server's id string and is separate from the local id key.
     */
    public final ColumnDef<Information, String> informationId = new ColumnDef<>(this, "informationId", String.class, 0);

    public final ColumnDef<Information, Long> publishedAt = new ColumnDef<>(this, "publishedAt", long.class, 0);

    public final ColumnDef<Information, String> title = new ColumnDef<>(this, "title", String.class, 0);

    public final ColumnDef<Information, String> body = new ColumnDef<>(this, "body", String.class, 0);

    public final ColumnDef<Information, Boolean> isNew = new ColumnDef<>(this, "isNew", boolean.class, 0);

    public final ColumnDef<Information, Boolean> completed = new ColumnDef<>(this, "completed", boolean.class, 0);

    /**
     * Both aliases read publishedAt, so date, postedAt and publishedAt load with the same value.
     */
    public final ColumnDef<Information, Long> date = new ColumnDef<>(this, "publishedAt", long.class, ColumnDef.ALIAS, "date");

    public final ColumnDef<Information, Long> postedAt = new ColumnDef<>(this, "publishedAt", long.class, ColumnDef.ALIAS, "postedAt");

    public Information_Schema() {
        super(Information.class, "Information");
    }

    @Override
    public String getCreateTableStatement() {
        // isNew and completed are INTEGER NOT NULL DEFAULT 0, so a row inserted without them reads
        // both back as 0.
        return "CREATE TABLE `Information` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `informationId` TEXT, `publishedAt` INTEGER NOT NULL DEFAULT 0, `title` TEXT, `body` TEXT, `isNew` INTEGER NOT NULL DEFAULT 0, `completed` INTEGER NOT NULL DEFAULT 0)";
    }
}
