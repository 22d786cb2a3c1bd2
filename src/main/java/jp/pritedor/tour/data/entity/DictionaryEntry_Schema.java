/*
 * Maps DictionaryEntry to a table named Dictionary for Orma. Thirty ColumnDef fields give each
 * model field its column name, Java type and flags, and getCreateTableStatement returns the
 * matching DDL. DictionaryQuery, DictionaryDeleteQuery and DictionaryEntry_Updater each hold an
 * instance and build their key and filePath conditions from these defs. There are no alias defs
 * here, so each field has its own column.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table Dictionary (model DictionaryEntry). Alias column defs load a second field from the same column.
 */
public class DictionaryEntry_Schema extends Schema<DictionaryEntry> {

    /**
     * Shared instance built when the class loads. The public constructor still allows other
     * instances, and the query classes use whichever one they are passed.
     */
    public static final DictionaryEntry_Schema INSTANCE = new DictionaryEntry_Schema();

    /**
     * PRIMARY_KEY plus AUTO_VALUE corresponds to INTEGER PRIMARY KEY AUTOINCREMENT, the only key
     * constraint in the table.
     */
    public final ColumnDef<DictionaryEntry, Long> id = new ColumnDef<>(this, "id", long.class, ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE);

    /**
     * key is plain nullable TEXT with no UNIQUE constraint, so keyEq and whereKey may match
     * several rows if duplicates are stored.
     */
    public final ColumnDef<DictionaryEntry, String> key = new ColumnDef<>(this, "key", String.class, 0);

    public final ColumnDef<DictionaryEntry, String> name = new ColumnDef<>(this, "name", String.class, 0);

    public final ColumnDef<DictionaryEntry, String> fileName = new ColumnDef<>(this, "fileName", String.class, 0);

    public final ColumnDef<DictionaryEntry, String> filePath = new ColumnDef<>(this, "filePath", String.class, 0);

    public final ColumnDef<DictionaryEntry, String> imageFilePath = new ColumnDef<>(this, "imageFilePath", String.class, 0);

    public final ColumnDef<DictionaryEntry, Long> fileVersion = new ColumnDef<>(this, "fileVersion", long.class, 0);

    public final ColumnDef<DictionaryEntry, Long> imageVersion = new ColumnDef<>(this, "imageVersion", long.class, 0);

    public final ColumnDef<DictionaryEntry, Long> fileLocalVersion = new ColumnDef<>(this, "fileLocalVersion", long.class, 0);

    public final ColumnDef<DictionaryEntry, Long> imageLocalVersion = new ColumnDef<>(this, "imageLocalVersion", long.class, 0);

    public final ColumnDef<DictionaryEntry, Long> expireTime = new ColumnDef<>(this, "expireTime", long.class, 0);

    /**
     * int and long fields become INTEGER NOT NULL DEFAULT 0, and String fields become nullable
     * TEXT.
     */
    public final ColumnDef<DictionaryEntry, Integer> markerType = new ColumnDef<>(this, "markerType", int.class, 0);

    public final ColumnDef<DictionaryEntry, Long> startDelay = new ColumnDef<>(this, "startDelay", long.class, 0);

    /**
     * The double becomes REAL, which SQLite keeps as an 8-byte float, so the value round-trips
     * without loss.
     */
    public final ColumnDef<DictionaryEntry, Double> fadeInSeconds = new ColumnDef<>(this, "fadeInSeconds", double.class, 0);

    public final ColumnDef<DictionaryEntry, Integer> triggerOption = new ColumnDef<>(this, "triggerOption", int.class, 0);

    public final ColumnDef<DictionaryEntry, Integer> onEndFrameOption = new ColumnDef<>(this, "onEndFrameOption", int.class, 0);

    public final ColumnDef<DictionaryEntry, Integer> onOutFrameOption = new ColumnDef<>(this, "onOutFrameOption", int.class, 0);

    public final ColumnDef<DictionaryEntry, String> videoFileName = new ColumnDef<>(this, "videoFileName", String.class, 0);

    /**
     * Boolean fields are stored in INTEGER columns with a default of 0, the same as a false that
     * was never set.
     */
    public final ColumnDef<DictionaryEntry, Boolean> loop = new ColumnDef<>(this, "loop", boolean.class, 0);

    public final ColumnDef<DictionaryEntry, Boolean> withSound = new ColumnDef<>(this, "withSound", boolean.class, 0);

    /**
     * Float fields also go into REAL columns. Widening a float to an 8-byte REAL loses nothing, so
     * 1.25f reads back as 1.25f.
     */
    public final ColumnDef<DictionaryEntry, Float> translationX = new ColumnDef<>(this, "translationX", float.class, 0);

    public final ColumnDef<DictionaryEntry, Float> translationY = new ColumnDef<>(this, "translationY", float.class, 0);

    public final ColumnDef<DictionaryEntry, Float> translationZ = new ColumnDef<>(this, "translationZ", float.class, 0);

    public final ColumnDef<DictionaryEntry, Float> rotationX = new ColumnDef<>(this, "rotationX", float.class, 0);

    public final ColumnDef<DictionaryEntry, Float> rotationY = new ColumnDef<>(this, "rotationY", float.class, 0);

    public final ColumnDef<DictionaryEntry, Float> rotationZ = new ColumnDef<>(this, "rotationZ", float.class, 0);

    public final ColumnDef<DictionaryEntry, Float> scale = new ColumnDef<>(this, "scale", float.class, 0);

    public final ColumnDef<DictionaryEntry, String> alphaHex = new ColumnDef<>(this, "alphaHex", String.class, 0);

    public final ColumnDef<DictionaryEntry, Long> validFrom = new ColumnDef<>(this, "validFrom", long.class, 0);

    public final ColumnDef<DictionaryEntry, Long> validTo = new ColumnDef<>(this, "validTo", long.class, 0);

    public DictionaryEntry_Schema() {
        // The table name Dictionary differs from the model class name, so raw SQL must use
        // Dictionary.
        super(DictionaryEntry.class, "Dictionary");
    }

    @Override
    public String getCreateTableStatement() {
        // The DDL literal is independent of the ColumnDef fields and has no IF NOT EXISTS. A
        // column change therefore has to be made in both places, and running it against an
        // existing table fails.
        return "CREATE TABLE `Dictionary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `name` TEXT, `fileName` TEXT, `filePath` TEXT, `imageFilePath` TEXT, `fileVersion` INTEGER NOT NULL DEFAULT 0, `imageVersion` INTEGER NOT NULL DEFAULT 0, `fileLocalVersion` INTEGER NOT NULL DEFAULT 0, `imageLocalVersion` INTEGER NOT NULL DEFAULT 0, `expireTime` INTEGER NOT NULL DEFAULT 0, `markerType` INTEGER NOT NULL DEFAULT 0, `startDelay` INTEGER NOT NULL DEFAULT 0, `fadeInSeconds` REAL NOT NULL DEFAULT 0, `triggerOption` INTEGER NOT NULL DEFAULT 0, `onEndFrameOption` INTEGER NOT NULL DEFAULT 0, `onOutFrameOption` INTEGER NOT NULL DEFAULT 0, `videoFileName` TEXT, `loop` INTEGER NOT NULL DEFAULT 0, `withSound` INTEGER NOT NULL DEFAULT 0, `translationX` REAL NOT NULL DEFAULT 0, `translationY` REAL NOT NULL DEFAULT 0, `translationZ` REAL NOT NULL DEFAULT 0, `rotationX` REAL NOT NULL DEFAULT 0, `rotationY` REAL NOT NULL DEFAULT 0, `rotationZ` REAL NOT NULL DEFAULT 0, `scale` REAL NOT NULL DEFAULT 0, `alphaHex` TEXT, `validFrom` INTEGER NOT NULL DEFAULT 0, `validTo` INTEGER NOT NULL DEFAULT 0)";
    }
}
