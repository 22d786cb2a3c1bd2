/*
 * Emits the code of the stored concert stage. When there is no stage row or its code is null, it
 * emits an empty string, so subscribers never get null or an error for a missing stage.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.ConcertStage;

final class GetConcertStageCode implements SingleOnSubscribe<String> {

    private final CreditCardRepository repository;

    GetConcertStageCode(CreditCardRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        ConcertStage adapter
                = repository.database.selectFromConcertStage()
                .valueOrNull();

        if (adapter != null && adapter.code != null) {
            emitter.onSuccess(adapter.code);

        } else {
            emitter.onSuccess("");
        }
    }
}
