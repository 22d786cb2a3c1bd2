/*
 * Maps a ButtonStateHolder to a deferred Single. When subscribed, that Single calls
 * TourPresenter2.validateAndSave with the button state, the ItemLoadResult captured at
 * construction and its own emitter. The same ItemLoadResult is reused for every value this mapper
 * receives.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Function;

import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.ItemLoadResult;

final class ResponseMapper implements Function {
    private final TourPresenter2 presenter;
    private final ItemLoadResult itemLoadResult;

    ResponseMapper(final TourPresenter2 presenter, final ItemLoadResult itemLoadResult) {
        this.presenter = presenter;
        this.itemLoadResult = itemLoadResult;
    }

    @Override
    public final Object apply(Object value) {
        final TourPresenter2 presenter = this.presenter;
        final ItemLoadResult itemLoadResult = this.itemLoadResult;

        final ButtonStateHolder buttonState = (ButtonStateHolder) value;
        return io.reactivex.Single.create(emitter -> presenter.validateAndSave(buttonState, itemLoadResult, emitter));
    }
}
