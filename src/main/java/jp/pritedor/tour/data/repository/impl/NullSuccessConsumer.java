/*
 * Completes a FlaggedItem Single with an empty FlaggedItem, whatever value triggers it.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;
import jp.pritedor.tour.domain.model.FlaggedItem;

final class NullSuccessConsumer implements Consumer<Object> {
    private final SingleEmitter<FlaggedItem> emitter;
    NullSuccessConsumer(SingleEmitter<FlaggedItem> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object ignore) { emitter.onSuccess(new FlaggedItem(null)); }
}
