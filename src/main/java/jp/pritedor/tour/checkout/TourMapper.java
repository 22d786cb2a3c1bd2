/*
 * Maps a ButtonStateHolder to a deferred Single whose result comes from
 * TourPresenter2.applyPaymentResult. That call receives the button state, the ItemLoadResult and
 * User captured at construction, and the Single's emitter. Because a Single is created for each
 * value, each button state gets its own emitter, while the load result and user stay the same for
 * all of them.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Function;

import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.ItemLoadResult;

final class TourMapper implements Function {
    private final TourPresenter2 presenter;
    private final ItemLoadResult itemLoadResult;
    private final User user;

    TourMapper(final TourPresenter2 presenter, final ItemLoadResult itemLoadResult, final User user) {
        this.presenter = presenter;
        this.itemLoadResult = itemLoadResult;
        this.user = user;
    }

    @Override
    public final Object apply(Object value) {
        final TourPresenter2 presenter = this.presenter;
        final ItemLoadResult itemLoadResult = this.itemLoadResult;
        final User user = this.user;

        final ButtonStateHolder buttonState = (ButtonStateHolder) value;
        return io.reactivex.Single.create(emitter -> presenter.applyPaymentResult(buttonState, itemLoadResult, user, emitter));
    }
}
