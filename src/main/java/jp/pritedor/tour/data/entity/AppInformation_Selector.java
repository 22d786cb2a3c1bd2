/*
 * Builds SELECT queries on table AppInformation through Orma's Selector base; it adds no column
 * filters, so a query without base-class conditions returns every row.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table AppInformation.
 */
public class AppInformation_Selector extends Selector<AppInformation, AppInformation_Selector> {

    public final AppInformation_Schema schema;

    public AppInformation_Selector(OrmaConnection conn, AppInformation_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public AppInformation_Schema getSchema() {
        return schema;
    }
}
