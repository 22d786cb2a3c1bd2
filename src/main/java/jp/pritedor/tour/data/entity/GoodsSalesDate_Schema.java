/*
 * Maps the GoodsSalesDate table onto the GoodsSalesDate model with twelve stored columns keyed by
 * salesDateId, plus alias defs for the model's shorter field names. The selector, deleter and
 * update query for this table take this schema and build their conditions and ordering from its
 * ColumnDef fields.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table GoodsSalesDate (model GoodsSalesDate). Alias column defs load a second field from the same column.
 */
public class GoodsSalesDate_Schema extends Schema<GoodsSalesDate> {

    public static final GoodsSalesDate_Schema INSTANCE = new GoodsSalesDate_Schema();

    /**
     * salesDateId is the primary key and is also the column behind the id alias.
     */
    public final ColumnDef<GoodsSalesDate, String> salesDateId = new ColumnDef<>(this, "salesDateId", String.class, ColumnDef.PRIMARY_KEY);

    public final ColumnDef<GoodsSalesDate, String> salesDateDate = new ColumnDef<>(this, "salesDateDate", String.class, 0);

    public final ColumnDef<GoodsSalesDate, String> salesDateTimeZoneId = new ColumnDef<>(this, "salesDateTimeZoneId", String.class, 0);

    public final ColumnDef<GoodsSalesDate, String> salesDateTime = new ColumnDef<>(this, "salesDateTime", String.class, 0);

    public final ColumnDef<GoodsSalesDate, String> salesDateNote = new ColumnDef<>(this, "salesDateNote", String.class, 0);

    /**
     * This column is behind both the date and startTime aliases, so date holds the start time as a
     * long, not the salesDateDate text.
     */
    public final ColumnDef<GoodsSalesDate, Long> salesDateStartTime = new ColumnDef<>(this, "salesDateStartTime", long.class, 0);

    public final ColumnDef<GoodsSalesDate, Long> salesDateEndTime = new ColumnDef<>(this, "salesDateEndTime", long.class, 0);

    public final ColumnDef<GoodsSalesDate, Integer> salesDateStatus = new ColumnDef<>(this, "salesDateStatus", int.class, 0);

    public final ColumnDef<GoodsSalesDate, String> brandId = new ColumnDef<>(this, "brandId", String.class, 0);

    /**
     * orderNo and baseTime use the boxed Integer and Long types, matching columns the create
     * statement leaves nullable.
     */
    public final ColumnDef<GoodsSalesDate, Integer> orderNo = new ColumnDef<>(this, "orderNo", Integer.class, 0);

    public final ColumnDef<GoodsSalesDate, Long> baseTime = new ColumnDef<>(this, "baseTime", Long.class, 0);

    public final ColumnDef<GoodsSalesDate, Boolean> noTime = new ColumnDef<>(this, "noTime", boolean.class, 0);

    public final ColumnDef<GoodsSalesDate, String> id = new ColumnDef<>(this, "salesDateId", String.class, ColumnDef.ALIAS, "id");

    /**
     * venueId reads the brandId column. The selector's venueIdEq and goodsSalesVenueIdEq both
     * filter on brandId.
     */
    public final ColumnDef<GoodsSalesDate, String> venueId = new ColumnDef<>(this, "brandId", String.class, ColumnDef.ALIAS, "venueId");

    public final ColumnDef<GoodsSalesDate, Long> date = new ColumnDef<>(this, "salesDateStartTime", long.class, ColumnDef.ALIAS, "date");

    public final ColumnDef<GoodsSalesDate, Long> startTime = new ColumnDef<>(this, "salesDateStartTime", long.class, ColumnDef.ALIAS, "startTime");

    public final ColumnDef<GoodsSalesDate, Long> endTime = new ColumnDef<>(this, "salesDateEndTime", long.class, ColumnDef.ALIAS, "endTime");

    /**
     * index is boxed like orderNo, the column it reads.
     */
    public final ColumnDef<GoodsSalesDate, Integer> index = new ColumnDef<>(this, "orderNo", Integer.class, ColumnDef.ALIAS, "index");

    public GoodsSalesDate_Schema() {
        super(GoodsSalesDate.class, "GoodsSalesDate");
    }

    @Override
    public String getCreateTableStatement() {
        // Creates only the twelve stored columns. Primitive-typed columns are NOT NULL DEFAULT 0,
        // while orderNo and baseTime may be NULL.
        return "CREATE TABLE `GoodsSalesDate` (`salesDateId` TEXT PRIMARY KEY, `salesDateDate` TEXT, `salesDateTimeZoneId` TEXT, `salesDateTime` TEXT, `salesDateNote` TEXT, `salesDateStartTime` INTEGER NOT NULL DEFAULT 0, `salesDateEndTime` INTEGER NOT NULL DEFAULT 0, `salesDateStatus` INTEGER NOT NULL DEFAULT 0, `brandId` TEXT, `orderNo` INTEGER, `baseTime` INTEGER, `noTime` INTEGER NOT NULL DEFAULT 0)";
    }
}
