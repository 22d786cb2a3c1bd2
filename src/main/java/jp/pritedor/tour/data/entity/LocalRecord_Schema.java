/*
 * Describes how LocalRecord fields map onto the GoodsImage table, with one ColumnDef per stored
 * field and the CREATE TABLE text. Query builders share the single INSTANCE and read column names
 * from these defs.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table GoodsImage (model LocalRecord). Alias column defs load a second field from the same column.
 */
public class LocalRecord_Schema extends Schema<LocalRecord> {

    /**
     * Created once when the class loads and passed by OrmaDatabase to the connection and to every
     * GoodsImage builder it returns.
     */
    public static final LocalRecord_Schema INSTANCE = new LocalRecord_Schema();

    /**
     * PRIMARY_KEY together with AUTO_VALUE matches INTEGER PRIMARY KEY AUTOINCREMENT below, so
     * SQLite assigns this id and insertIntoGoodsImage returns it.
     */
    public final ColumnDef<LocalRecord, Long> localId = new ColumnDef<>(this, "localId", long.class, ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE);

    public final ColumnDef<LocalRecord, Long> remoteId = new ColumnDef<>(this, "remoteId", long.class, 0);

    public final ColumnDef<LocalRecord, String> fileName = new ColumnDef<>(this, "fileName", String.class, 0);

    public final ColumnDef<LocalRecord, Long> updateDate = new ColumnDef<>(this, "updateDate", long.class, 0);

    public final ColumnDef<LocalRecord, Boolean> flagged = new ColumnDef<>(this, "flagged", boolean.class, 0);

    public final ColumnDef<LocalRecord, String> filePath = new ColumnDef<>(this, "filePath", String.class, 0);

    public final ColumnDef<LocalRecord, Integer> status = new ColumnDef<>(this, "status", int.class, 0);

    public final ColumnDef<LocalRecord, String> goodsId = new ColumnDef<>(this, "goodsId", String.class, 0);

    /**
     * Declared with boxed Integer rather than int, so it may be null. The CREATE text gives it
     * plain INTEGER, without NOT NULL DEFAULT 0.
     */
    public final ColumnDef<LocalRecord, Integer> orderNo = new ColumnDef<>(this, "orderNo", Integer.class, 0);

    public final ColumnDef<LocalRecord, Integer> type = new ColumnDef<>(this, "type", int.class, 0);

    public LocalRecord_Schema() {
        super(LocalRecord.class, "GoodsImage");
    }

    @Override
    public String getCreateTableStatement() {
        // Each ColumnDef above has a column here. The primitive long, int and boolean fields
        // become INTEGER NOT NULL DEFAULT 0, and flagged holds 0 or 1. The String fields and the
        // boxed orderNo stay nullable.
        return "CREATE TABLE `GoodsImage` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT, `remoteId` INTEGER NOT NULL DEFAULT 0, `fileName` TEXT, `updateDate` INTEGER NOT NULL DEFAULT 0, `flagged` INTEGER NOT NULL DEFAULT 0, `filePath` TEXT, `status` INTEGER NOT NULL DEFAULT 0, `goodsId` TEXT, `orderNo` INTEGER, `type` INTEGER NOT NULL DEFAULT 0)";
    }
}
