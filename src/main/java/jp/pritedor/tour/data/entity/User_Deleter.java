/*
 * Builds DELETE statements for the User table. It declares no column filters, so any limit on
 * deleted rows has to come from conditions in the Orma Deleter base class.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table User.
 */
public class User_Deleter extends Deleter<User, User_Deleter> {

    public final User_Schema schema;

    public User_Deleter(OrmaConnection conn, User_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public User_Schema getSchema() {
        return schema;
    }
}
