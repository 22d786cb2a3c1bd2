/*
 * Shared stateless consumer, used through INSTANCE, that ignores its value and calls
 * TourPresenter2.doNothingTwo.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {
    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void accept(Object value) throws Exception {
        TourPresenter2.doNothingTwo();
    }
}
