/*
 * Consumer shared through INSTANCE that discards every value it receives, including null.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class TopEmptyConsumer implements Consumer {
    static final Consumer INSTANCE = new TopEmptyConsumer();

    private TopEmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
