/*
 * Maps each DataBundle to a new Single whose work is done by TourPresenter2.fetchOrder with that
 * Single's emitter, so nothing runs until the returned Single is subscribed.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Function;

import jp.pritedor.tour.domain.model.DataBundle;

public final class DetailMapper implements Function {
    private final TourPresenter2 presenter;

    public DetailMapper(TourPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        final TourPresenter2 presenter = this.presenter;
        final DataBundle dataBundle = (DataBundle) obj;

        return io.reactivex.Single.create(emitter -> presenter.fetchOrder(dataBundle, emitter));
    }
}
