/*
 * Reads one dictionary row by key, copies one of its version numbers into the matching
 * local-version column, and then emits Success.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.data.entity.DictionaryQuery;
import jp.pritedor.tour.definition.Definitions.ResultCode;

/**
 * Looks up the dictionary entry by key and records its image or file version as downloaded.
 */
final class DictionaryUpdateTask implements Runnable {
    private final TokenRepositoryImpl repository;
    private final String key;
    private final boolean useAltValue;
    private final SingleEmitter<ResultCode> emitter;
    DictionaryUpdateTask(TokenRepositoryImpl repository, String key, boolean useAltValue,
                         SingleEmitter<ResultCode> emitter) {
        this.repository = repository;
        this.key = key;
        this.useAltValue = useAltValue;
        this.emitter = emitter;
    }

    @Override
    public final void run() {
        TokenRepositoryImpl repository = this.repository;
        String key = this.key;
        boolean useAltValue = this.useAltValue;
        SingleEmitter<ResultCode> emitter = this.emitter;
        DictionaryQuery query = repository.db.selectFromDictionary();
        // valueOrNull yields null when no row has this key.
        DictionaryEntry entry = query.where(query.schema.key, "=", key).valueOrNull();
        // A missing key is not an error: no row is written and Success is still emitted.
        if (entry != null) {
            if (useAltValue) {
                // useAltValue selects which local version is written: the image one when true, the
                // file one when false.
                repository.db.updateDictionary().whereKey(key)
                        .setImageLocalVersion(entry.imageVersion).execute();
            } else {
                // Copying the version makes the local value match it; for example, fileVersion 7
                // is written as fileLocalVersion 7.
                repository.db.updateDictionary().whereKey(key)
                        .setFileLocalVersion(entry.fileVersion).execute();
            }
        }
        // Emitted on every path that does not throw, whether or not a row changed.
        emitter.onSuccess(ResultCode.Success);
    }
}
