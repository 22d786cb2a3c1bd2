/*
 * Completes a pending FlaggedItem Single with the first row of a descending Information query, or
 * with an empty FlaggedItem when the table has no rows. The value it receives is ignored and only
 * acts as the trigger.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;
import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.domain.model.FlaggedItem;

final class LatestInformationConsumer implements Consumer<Object> {
    private final InformationRepositoryImpl repository;
    private final SingleEmitter<FlaggedItem> emitter;
    LatestInformationConsumer(InformationRepositoryImpl repository,
                              SingleEmitter<FlaggedItem> emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object ignore) {
        InformationRepositoryImpl repository = this.repository;
        SingleEmitter<FlaggedItem> emitter = this.emitter;
        // limit(1) reads a single row; orderByDesc decides which row comes first.
        List<Information> list = repository.database.selectFromInformation()
                .orderByDesc().limit(1).toList();
        // An empty table gives FlaggedItem(null) rather than an error, so the Single still
        // succeeds.
        if (list.size() == 1) {
            emitter.onSuccess(new FlaggedItem(list.get(0)));
        } else {
            emitter.onSuccess(new FlaggedItem(null));
        }
    }
}
