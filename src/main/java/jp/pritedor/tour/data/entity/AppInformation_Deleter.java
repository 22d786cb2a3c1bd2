/*
 * Builds DELETE statements on table AppInformation through Orma's Deleter base; it adds no column
 * filters, so without conditions from the base class every row is deleted.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table AppInformation.
 */
public class AppInformation_Deleter extends Deleter<AppInformation, AppInformation_Deleter> {

    public final AppInformation_Schema schema;

    public AppInformation_Deleter(OrmaConnection conn, AppInformation_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public AppInformation_Schema getSchema() {
        return schema;
    }
}
