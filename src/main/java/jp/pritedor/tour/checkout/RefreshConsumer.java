/*
 * Shared stateless consumer, used through INSTANCE, that ignores its value and calls
 * TourPresenter2.doNothingThree.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

final class RefreshConsumer implements Consumer {
    static final Consumer INSTANCE = new RefreshConsumer();

    private RefreshConsumer() {
    }

    @Override
    public final void accept(Object value) throws Exception {
        TourPresenter2.doNothingThree();
    }
}
