/*
 * Shared stateless consumer, reached through INSTANCE, that ignores its value and calls
 * TourPresenter2.doNothing.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object value) throws Exception {
        TourPresenter2.doNothing();
    }
}
