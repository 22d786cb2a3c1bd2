/*
 * Shared stateless consumer that ignores its value and calls TourPresenter2.doNothingFour; use
 * INSTANCE, since the constructor is private.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

final class CompleteConsumer implements Consumer {
    static final Consumer INSTANCE = new CompleteConsumer();

    private CompleteConsumer() {
    }

    @Override
    public final void accept(Object value) throws Exception {
        TourPresenter2.doNothingFour();
    }
}
