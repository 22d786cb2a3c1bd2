/*
 * Maps User fields onto the User table, with eleven ColumnDefs for stored columns and two aliases:
 * id over userId and active over activated.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table User (model User). Alias column defs load a second field from the same column.
 */
public class User_Schema extends Schema<User> {

    /**
     * Shared by OrmaDatabase's connection and by every User builder it returns.
     */
    public static final User_Schema INSTANCE = new User_Schema();

    /**
     * Primary key without AUTO_VALUE, so the text key must come from the caller on insert, unlike
     * the tables with auto ids.
     */
    public final ColumnDef<User, String> userId = new ColumnDef<>(this, "userId", String.class, ColumnDef.PRIMARY_KEY);

    public final ColumnDef<User, String> pushToken = new ColumnDef<>(this, "pushToken", String.class, 0);

    /**
     * Boolean stored as INTEGER 0 or 1, NOT NULL DEFAULT 0; isCheckIn below works the same way.
     */
    public final ColumnDef<User, Boolean> activated = new ColumnDef<>(this, "activated", boolean.class, 0);

    public final ColumnDef<User, String> note = new ColumnDef<>(this, "note", String.class, 0);

    public final ColumnDef<User, String> memo = new ColumnDef<>(this, "memo", String.class, 0);

    public final ColumnDef<User, String> name = new ColumnDef<>(this, "name", String.class, 0);

    public final ColumnDef<User, String> sessionToken = new ColumnDef<>(this, "sessionToken", String.class, 0);

    public final ColumnDef<User, String> areaCode = new ColumnDef<>(this, "areaCode", String.class, 0);

    public final ColumnDef<User, Boolean> isCheckIn = new ColumnDef<>(this, "isCheckIn", boolean.class, 0);

    public final ColumnDef<User, String> checkInSalesVenueId = new ColumnDef<>(this, "checkInSalesVenueId", String.class, 0);

    public final ColumnDef<User, String> checkInSaleScheduleId = new ColumnDef<>(this, "checkInSaleScheduleId", String.class, 0);

    /**
     * Alias reading the userId column into the id field.
     */
    public final ColumnDef<User, String> id = new ColumnDef<>(this, "userId", String.class, ColumnDef.ALIAS, "id");

    /**
     * Alias reading activated into the active field. Neither alias adds a column to the CREATE
     * text.
     */
    public final ColumnDef<User, Boolean> active = new ColumnDef<>(this, "activated", boolean.class, ColumnDef.ALIAS, "active");

    public User_Schema() {
        super(User.class, "User");
    }

    @Override
    public String getCreateTableStatement() {
        // Only activated and isCheckIn are NOT NULL DEFAULT 0. userId is TEXT PRIMARY KEY, and the
        // other eight TEXT columns allow null.
        return "CREATE TABLE `User` (`userId` TEXT PRIMARY KEY, `pushToken` TEXT, `activated` INTEGER NOT NULL DEFAULT 0, `note` TEXT, `memo` TEXT, `name` TEXT, `sessionToken` TEXT, `areaCode` TEXT, `isCheckIn` INTEGER NOT NULL DEFAULT 0, `checkInSalesVenueId` TEXT, `checkInSaleScheduleId` TEXT)";
    }
}
