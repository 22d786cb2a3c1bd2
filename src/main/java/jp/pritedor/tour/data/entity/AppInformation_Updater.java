/*
 * Builds UPDATE statements on table AppInformation through Orma's Updater base; it has no typed
 * column setters, so values and conditions come only from base-class methods.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table AppInformation.
 */
public class AppInformation_Updater extends Updater<AppInformation, AppInformation_Updater> {

    public final AppInformation_Schema schema;

    public AppInformation_Updater(OrmaConnection conn, AppInformation_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public AppInformation_Schema getSchema() {
        return schema;
    }
}
