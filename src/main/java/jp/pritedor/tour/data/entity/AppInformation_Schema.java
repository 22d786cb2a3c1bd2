/*
 * Describes table AppInformation to Orma: each ColumnDef names a column, its Java type and its
 * flags, and the CREATE statement must list the same columns with the same names. Renaming a field
 * in AppInformation or a ColumnDef name without changing the SQL text makes reads and writes point
 * at a column that does not exist. Selector, Updater and Deleter all build their SQL from the
 * instance they are given.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table AppInformation (model AppInformation). Alias column defs load a second field from the same column.
 */
public class AppInformation_Schema extends Schema<AppInformation> {

    /**
     * One shared instance, handed to the selector, updater and deleter of this table so they all
     * build SQL from the same column defs.
     */
    public static final AppInformation_Schema INSTANCE = new AppInformation_Schema();

    /**
     * Primary key with AUTO_VALUE, matching AUTOINCREMENT below: on insert the database assigns id
     * rather than taking the model's 0.
     */
    public final ColumnDef<AppInformation, Long> id = new ColumnDef<>(this, "id", long.class, ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE);

    public final ColumnDef<AppInformation, Long> stageVersion = new ColumnDef<>(this, "stageVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> goodsVersion = new ColumnDef<>(this, "goodsVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> categoryVersion = new ColumnDef<>(this, "categoryVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> goodsImageVersion = new ColumnDef<>(this, "goodsImageVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> scheduleVersion = new ColumnDef<>(this, "scheduleVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> editVersion = new ColumnDef<>(this, "editVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> favoriteVersion = new ColumnDef<>(this, "favoriteVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> pendingResourceVersion = new ColumnDef<>(this, "pendingResourceVersion", long.class, 0);

    public final ColumnDef<AppInformation, Long> hiddenResourceVersion = new ColumnDef<>(this, "hiddenResourceVersion", long.class, 0);

    public AppInformation_Schema() {
        super(AppInformation.class, "AppInformation");
    }

    @Override
    public String getCreateTableStatement() {
        // Every version column is NOT NULL DEFAULT 0, so a row inserted without a given version
        // reads it back as 0 rather than null, which fits the primitive long fields.
        return "CREATE TABLE `AppInformation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `stageVersion` INTEGER NOT NULL DEFAULT 0, `goodsVersion` INTEGER NOT NULL DEFAULT 0, `categoryVersion` INTEGER NOT NULL DEFAULT 0, `goodsImageVersion` INTEGER NOT NULL DEFAULT 0, `scheduleVersion` INTEGER NOT NULL DEFAULT 0, `editVersion` INTEGER NOT NULL DEFAULT 0, `favoriteVersion` INTEGER NOT NULL DEFAULT 0, `pendingResourceVersion` INTEGER NOT NULL DEFAULT 0, `hiddenResourceVersion` INTEGER NOT NULL DEFAULT 0)";
    }
}
