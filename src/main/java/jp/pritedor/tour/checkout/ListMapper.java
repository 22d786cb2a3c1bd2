/*
 * Maps each DataBundle to a deferred Single that, when subscribed, calls
 * TourPresenter2.resolveCart with the bundle and the Single's emitter to produce its value.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Function;

import jp.pritedor.tour.domain.model.DataBundle;

public final class ListMapper implements Function {
    private final TourPresenter2 presenter;

    public ListMapper(TourPresenter2 presenter) { this.presenter = presenter; }

    @Override
    public final Object apply(Object obj) {
        final TourPresenter2 presenter = this.presenter;
        final DataBundle dataBundle = (DataBundle) obj;

        return io.reactivex.Single.create(emitter -> presenter.resolveCart(dataBundle, emitter));
    }
}
