/*
 * Shared consumer that ignores every value it receives; it keeps no state, so one INSTANCE serves
 * every caller.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class TopNoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new TopNoOpConsumer();

    private TopNoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
