/*
 * Deletes DictionaryEntry rows from the Dictionary table; filePathEq narrows the delete by file
 * path.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * Deleter of table Dictionary.
 */
public class DictionaryDeleteQuery extends Deleter<DictionaryEntry, DictionaryDeleteQuery> {

    public final DictionaryEntry_Schema schema;

    public DictionaryDeleteQuery(OrmaConnection conn, DictionaryEntry_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public DictionaryEntry_Schema getSchema() {
        return schema;
    }

    /**
     * filePath has no unique constraint in the Dictionary DDL, so every row sharing the path is
     * deleted.
     */
    public DictionaryDeleteQuery filePathEq(String filePath) {
        return where(schema.filePath, "=", filePath);
    }
}
