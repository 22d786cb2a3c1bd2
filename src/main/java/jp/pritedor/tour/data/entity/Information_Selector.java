/*
 * Builds SELECT queries over the Information table on top of the Orma Selector base, adding one
 * ordering helper to the inherited filter and fetch methods.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table Information.
 */
public class Information_Selector extends Selector<Information, Information_Selector> {

    public final Information_Schema schema;

    public Information_Selector(OrmaConnection conn, Information_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Information_Schema getSchema() {
        return schema;
    }

    /**
     * Orders by the qualified publishedAt column with DESC, so rows with larger publishedAt values
     * come first.
     */
    public Information_Selector orderByDesc() {
        return orderBy(schema.publishedAt.getQualifiedName() + " DESC");
    }
}
