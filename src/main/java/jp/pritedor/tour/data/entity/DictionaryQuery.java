/*
 * Selects DictionaryEntry rows from the Dictionary table through Orma's Selector base, with
 * helpers for equality on key and on filePath.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

/**
 * Selector of table Dictionary.
 */
public class DictionaryQuery extends Selector<DictionaryEntry, DictionaryQuery> {

    public final DictionaryEntry_Schema schema;

    public DictionaryQuery(OrmaConnection conn, DictionaryEntry_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public DictionaryEntry_Schema getSchema() {
        return schema;
    }

    public DictionaryQuery keyEq(String key) {
        return where(schema.key, "=", key);
    }

    /**
     * Neither column is unique in the DDL, so both helpers may return several rows.
     */
    public DictionaryQuery filePathEq(String filePath) {
        return where(schema.filePath, "=", filePath);
    }
}
