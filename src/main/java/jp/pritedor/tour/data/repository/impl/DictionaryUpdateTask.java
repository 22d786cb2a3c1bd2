package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.data.entity.DictionaryQuery;
import jp.pritedor.tour.definition.ResultCode;

/**
 * Looks up the dictionary entry by key and writes back the entry's stored value or alternate
 * value.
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
        DictionaryEntry entry = query.where(query.schema.key, "=", key).firstOrNull();
        // A missing key updates nothing but still reports Success.
        if (entry != null) {
            if (useAltValue) {
                // useAltValue selects which column is written: the alternate value when true, the
                // value when false.
                repository.db.updateDictionary().whereKey(key)
                        .setAltValue(entry.altValue).execute();
            } else {
                repository.db.updateDictionary().whereKey(key)
                        .setValue(entry.value).execute();
            }
        }
        // Success is emitted inside the transaction that the caller opened.
        emitter.onSuccess(ResultCode.Success);
    }
}
