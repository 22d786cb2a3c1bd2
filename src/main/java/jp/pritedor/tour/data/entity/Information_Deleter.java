/*
 * Builds DELETE statements on the Information table. It defines no condition methods of its own,
 * and getSchema hands the base class this table's schema.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table Information.
 */
public class Information_Deleter extends Deleter<Information, Information_Deleter> {

    public final Information_Schema schema;

    public Information_Deleter(OrmaConnection conn, Information_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Information_Schema getSchema() {
        return schema;
    }
}
