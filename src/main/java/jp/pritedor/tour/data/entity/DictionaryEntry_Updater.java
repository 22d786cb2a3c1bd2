/*
 * Updates Dictionary rows selected by key, setting only fileLocalVersion and imageLocalVersion
 * through the base Updater's contents map. The setters return this so calls can chain.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table Dictionary.
 */
public class DictionaryEntry_Updater extends Updater<DictionaryEntry, DictionaryEntry_Updater> {

    public final DictionaryEntry_Schema schema;

    public DictionaryEntry_Updater(OrmaConnection conn, DictionaryEntry_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public DictionaryEntry_Schema getSchema() {
        return schema;
    }

    public DictionaryEntry_Updater whereKey(String key) {
        return where(schema.key, "=", key);
    }

    /**
     * keyEq adds the same equality condition on key as whereKey. Because key is not unique in the
     * DDL, the update reaches every row with that key.
     */
    public DictionaryEntry_Updater keyEq(String key) {
        return where(schema.key, "=", key);
    }

    public DictionaryEntry_Updater setFileLocalVersion(long fileLocalVersion) {
        contents.put("`fileLocalVersion`", fileLocalVersion);
        return this;
    }

    public DictionaryEntry_Updater setImageLocalVersion(long imageLocalVersion) {
        contents.put("`imageLocalVersion`", imageLocalVersion);
        return this;
    }
}
