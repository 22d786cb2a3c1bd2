/*
 * Builds UPDATE statements for the User table. userIdEq or whereId chooses the row, and each
 * setter queues one column value in the inherited contents map. Every call returns the same
 * updater, so calls chain before execution.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table User.
 */
public class User_Updater extends Updater<User, User_Updater> {

    public final User_Schema schema;

    public User_Updater(OrmaConnection conn, User_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public User_Schema getSchema() {
        return schema;
    }

    public User_Updater userIdEq(String userId) {
        return where(schema.userId, "=", userId);
    }

    /**
     * Adds the same condition as userIdEq.
     */
    public User_Updater whereId(String userId) {
        return where(schema.userId, "=", userId);
    }

    /**
     * Setting a column twice keeps only the last value, because the map key repeats.
     */
    public User_Updater pushToken(String pushToken) {
        contents.put("`pushToken`", pushToken);
        return this;
    }

    /**
     * true is bound as 1 and false as 0 in the INTEGER column.
     */
    public User_Updater activated(boolean activated) {
        contents.put("`activated`", activated);
        return this;
    }

    public User_Updater sessionToken(String sessionToken) {
        contents.put("`sessionToken`", sessionToken);
        return this;
    }

    public User_Updater areaCode(String areaCode) {
        contents.put("`areaCode`", areaCode);
        return this;
    }

    public User_Updater name(String name) {
        contents.put("`name`", name);
        return this;
    }

    /**
     * Writes the isCheckIn column; true is bound as 1 and false as 0.
     */
    public User_Updater setCheckedIn(boolean isCheckIn) {
        contents.put("`isCheckIn`", isCheckIn);
        return this;
    }

    /**
     * Writes the given value to the checkInSalesVenueId column.
     */
    public User_Updater setVenueName(String checkInSalesVenueId) {
        contents.put("`checkInSalesVenueId`", checkInSalesVenueId);
        return this;
    }

    /**
     * Writes the given value to the checkInSaleScheduleId column. note and memo have no setter in
     * this class.
     */
    public User_Updater setCompanionName(String checkInSaleScheduleId) {
        contents.put("`checkInSaleScheduleId`", checkInSaleScheduleId);
        return this;
    }
}
