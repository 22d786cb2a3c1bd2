/*
 * Builds SELECT queries over the User table, with a single helper that filters by the userId key.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table User.
 */
public class User_Selector extends Selector<User, User_Selector> {

    public final User_Schema schema;

    public User_Selector(OrmaConnection conn, User_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public User_Schema getSchema() {
        return schema;
    }

    /**
     * userId is the primary key, so the result holds at most one row.
     */
    public User_Selector userIdEq(String userId) {
        return where(schema.userId, "=", userId);
    }
}
