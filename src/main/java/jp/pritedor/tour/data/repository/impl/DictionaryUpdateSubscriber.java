/*
 * Records a dictionary entry's image or file version as locally present when its Single is
 * subscribed, by running DictionaryUpdateTask inside a synchronous database transaction. The task
 * holds the emitter and emits the result itself.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class DictionaryUpdateSubscriber implements SingleOnSubscribe<ResultCode> {
    private final TokenRepositoryImpl repository;
    private final String key;
    private final boolean useAltValue;

    DictionaryUpdateSubscriber(TokenRepositoryImpl repository, String key, boolean useAltValue) {
        this.repository = repository;
        this.key = key;
        this.useAltValue = useAltValue;
    }

    @Override
    public final void subscribe(SingleEmitter<ResultCode> emitter) {
        TokenRepositoryImpl repository = this.repository;
        String key = this.key;
        boolean useAltValue = this.useAltValue;
        // transactionSync runs the task on this thread and returns only when it finishes, so the
        // lookup and the update share one transaction. An exception it throws leaves subscribe,
        // and RxJava routes it to onError.
        repository.db.transactionSync(
                new DictionaryUpdateTask(repository, key, useAltValue, emitter));
    }
}
