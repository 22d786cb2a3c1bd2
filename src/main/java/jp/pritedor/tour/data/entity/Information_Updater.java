/*
 * Builds UPDATE statements for the Information table. Each setter stores one column value in the
 * inherited contents map and returns the same updater, so calls chain before execution.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table Information.
 */
public class Information_Updater extends Updater<Information, Information_Updater> {

    public final Information_Schema schema;

    public Information_Updater(OrmaConnection conn, Information_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Information_Schema getSchema() {
        return schema;
    }

    /**
     * The value is kept under the back-quoted column key, and SQLite receives true as 1 and false
     * as 0. Calling it twice keeps only the last value.
     */
    public Information_Updater isNew(boolean isNew) {
        contents.put("`isNew`", isNew);
        return this;
    }

    /**
     * Like isNew, this only records the value. The class declares no row filter, so choosing which
     * rows change relies on conditions from the base class.
     */
    public Information_Updater completed(boolean completed) {
        contents.put("`completed`", completed);
        return this;
    }
}
