/*
 * Builds UPDATE statements on table GoodsSalesVenue. Each setter only records a column and value
 * in contents, and nothing is written until the update runs.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table GoodsSalesVenue.
 */
public class Brand_Updater extends Updater<Brand, Brand_Updater> {

    public final Brand_Schema schema;

    public Brand_Updater(OrmaConnection conn, Brand_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Brand_Schema getSchema() {
        return schema;
    }

    /**
     * Without this condition the update changes every venue row; with it, at most one, since
     * brandId is the primary key.
     */
    public Brand_Updater brandIdEq(String brandId) {
        return where(schema.brandId, "=", brandId);
    }

    /**
     * There is no setter for brandId, so this updater cannot change a venue's primary key.
     */
    public Brand_Updater brandName(String brandName) {
        contents.put("`brandName`", brandName);
        return this;
    }

    public Brand_Updater concertStageId(String concertStageId) {
        contents.put("`concertStageId`", concertStageId);
        return this;
    }

    /**
     * Stored in the INTEGER column as 0 or 1; receive below works the same way.
     */
    public Brand_Updater visible(boolean visible) {
        contents.put("`visible`", visible);
        return this;
    }

    public Brand_Updater receive(boolean receive) {
        contents.put("`receive`", receive);
        return this;
    }
}
