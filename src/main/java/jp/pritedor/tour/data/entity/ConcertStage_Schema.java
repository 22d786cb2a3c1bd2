/*
 * Describes the ConcertStage table for Orma. Each ColumnDef field ties a model field to a column
 * name, a Java type and flags, and getCreateTableStatement gives the SQL that creates the table.
 * The nine ALIAS defs reuse an existing column name under a second field name, so they add no
 * columns, and the DDL lists 21 columns. The Deleter, Selector and Updater for this model each
 * keep a schema instance and build their conditions and updates from its column defs.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table ConcertStage (model ConcertStage). Alias column defs load a second field from the same column.
 */
public class ConcertStage_Schema extends Schema<ConcertStage> {

    /**
     * Shared instance created when the class loads. The constructor is public, so the query
     * builders use whichever instance they are handed.
     */
    public static final ConcertStage_Schema INSTANCE = new ConcertStage_Schema();

    /**
     * TEXT primary key with no AUTO_VALUE flag, so each row's key must be set before insert. The
     * Selector and Updater filter on this column.
     */
    public final ColumnDef<ConcertStage, String> concertStageId = new ColumnDef<>(this, "concertStageId", String.class, ColumnDef.PRIMARY_KEY);

    public final ColumnDef<ConcertStage, String> concertStageName = new ColumnDef<>(this, "concertStageName", String.class, 0);

    public final ColumnDef<ConcertStage, String> concertStageNameEn = new ColumnDef<>(this, "concertStageNameEn", String.class, 0);

    public final ColumnDef<ConcertStage, String> currencyCode = new ColumnDef<>(this, "currencyCode", String.class, 0);

    public final ColumnDef<ConcertStage, String> currencySymbolBefore = new ColumnDef<>(this, "currencySymbolBefore", String.class, 0);

    public final ColumnDef<ConcertStage, String> currencySymbolAfter = new ColumnDef<>(this, "currencySymbolAfter", String.class, 0);

    public final ColumnDef<ConcertStage, String> currencyLabel = new ColumnDef<>(this, "currencyLabel", String.class, 0);

    /**
     * Primitive long columns become INTEGER NOT NULL DEFAULT 0 in the DDL, while String columns
     * stay nullable TEXT.
     */
    public final ColumnDef<ConcertStage, Long> createdAt = new ColumnDef<>(this, "createdAt", long.class, 0);

    public final ColumnDef<ConcertStage, Long> updatedAt = new ColumnDef<>(this, "updatedAt", long.class, 0);

    public final ColumnDef<ConcertStage, String> concertLogoPath = new ColumnDef<>(this, "concertLogoPath", String.class, 0);

    public final ColumnDef<ConcertStage, String> concertBackgroundPath = new ColumnDef<>(this, "concertBackgroundPath", String.class, 0);

    public final ColumnDef<ConcertStage, String> currencyLabelPath = new ColumnDef<>(this, "currencyLabelPath", String.class, 0);

    public final ColumnDef<ConcertStage, String> concertStageDate = new ColumnDef<>(this, "concertStageDate", String.class, 0);

    public final ColumnDef<ConcertStage, String> concertStageTimeZoneId = new ColumnDef<>(this, "concertStageTimeZoneId", String.class, 0);

    public final ColumnDef<ConcertStage, String> concertStageNote = new ColumnDef<>(this, "concertStageNote", String.class, 0);

    public final ColumnDef<ConcertStage, Long> imageVersion = new ColumnDef<>(this, "imageVersion", long.class, 0);

    public final ColumnDef<ConcertStage, Long> imageLocalVersion = new ColumnDef<>(this, "imageLocalVersion", long.class, 0);

    public final ColumnDef<ConcertStage, Long> mainResourceVersion = new ColumnDef<>(this, "mainResourceVersion", long.class, 0);

    public final ColumnDef<ConcertStage, Long> mainResourceLocalVersion = new ColumnDef<>(this, "mainResourceLocalVersion", long.class, 0);

    public final ColumnDef<ConcertStage, Long> subResourceVersion = new ColumnDef<>(this, "subResourceVersion", long.class, 0);

    public final ColumnDef<ConcertStage, Long> subResourceLocalVersion = new ColumnDef<>(this, "subResourceLocalVersion", long.class, 0);

    /**
     * Alias of concertStageId for the field id. The code and imageKey defs below alias the same
     * column, so one stored key backs three fields.
     */
    public final ColumnDef<ConcertStage, String> id = new ColumnDef<>(this, "concertStageId", String.class, ColumnDef.ALIAS, "id");

    public final ColumnDef<ConcertStage, String> code = new ColumnDef<>(this, "concertStageId", String.class, ColumnDef.ALIAS, "code");

    /**
     * name and title both alias concertStageName, and description aliases concertStageNote.
     */
    public final ColumnDef<ConcertStage, String> name = new ColumnDef<>(this, "concertStageName", String.class, ColumnDef.ALIAS, "name");

    public final ColumnDef<ConcertStage, String> title = new ColumnDef<>(this, "concertStageName", String.class, ColumnDef.ALIAS, "title");

    public final ColumnDef<ConcertStage, String> description = new ColumnDef<>(this, "concertStageNote", String.class, ColumnDef.ALIAS, "description");

    public final ColumnDef<ConcertStage, String> imageKey = new ColumnDef<>(this, "concertStageId", String.class, ColumnDef.ALIAS, "imageKey");

    /**
     * The three path aliases map imagePath to concertLogoPath, mainResourcePath to
     * concertBackgroundPath and subResourcePath to currencyLabelPath.
     */
    public final ColumnDef<ConcertStage, String> imagePath = new ColumnDef<>(this, "concertLogoPath", String.class, ColumnDef.ALIAS, "imagePath");

    public final ColumnDef<ConcertStage, String> mainResourcePath = new ColumnDef<>(this, "concertBackgroundPath", String.class, ColumnDef.ALIAS, "mainResourcePath");

    public final ColumnDef<ConcertStage, String> subResourcePath = new ColumnDef<>(this, "currencyLabelPath", String.class, ColumnDef.ALIAS, "subResourcePath");

    public ConcertStage_Schema() {
        // Binds the model class to the table name that the DDL below uses.
        super(ConcertStage.class, "ConcertStage");
    }

    @Override
    public String getCreateTableStatement() {
        // The DDL is a literal kept apart from the ColumnDef fields, so adding or renaming a
        // non-alias column means editing both. It has no IF NOT EXISTS, so running it where the
        // table already exists fails.
        return "CREATE TABLE `ConcertStage` (`concertStageId` TEXT PRIMARY KEY, `concertStageName` TEXT, `concertStageNameEn` TEXT, `currencyCode` TEXT, `currencySymbolBefore` TEXT, `currencySymbolAfter` TEXT, `currencyLabel` TEXT, `createdAt` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER NOT NULL DEFAULT 0, `concertLogoPath` TEXT, `concertBackgroundPath` TEXT, `currencyLabelPath` TEXT, `concertStageDate` TEXT, `concertStageTimeZoneId` TEXT, `concertStageNote` TEXT, `imageVersion` INTEGER NOT NULL DEFAULT 0, `imageLocalVersion` INTEGER NOT NULL DEFAULT 0, `mainResourceVersion` INTEGER NOT NULL DEFAULT 0, `mainResourceLocalVersion` INTEGER NOT NULL DEFAULT 0, `subResourceVersion` INTEGER NOT NULL DEFAULT 0, `subResourceLocalVersion` INTEGER NOT NULL DEFAULT 0)";
    }
}
