/*
 * Consumer that ignores its value and calls TourPresenter2.onStepOneDone with the ItemLoadResult,
 * emitter and button state captured at construction. Its argument order differs from SaveAction,
 * with the load result first and the button state last, so a change to either constructor must
 * keep the call order matched.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.ItemLoadResult;

final class StoreAction implements Consumer {
    private final TourPresenter2 presenter;
    private final ItemLoadResult itemLoadResult;
    private final io.reactivex.SingleEmitter emitter;
    private final ButtonStateHolder buttonState;

    StoreAction(final TourPresenter2 presenter, final ItemLoadResult itemLoadResult, final io.reactivex.SingleEmitter emitter, final ButtonStateHolder buttonState) {
        this.presenter = presenter;
        this.itemLoadResult = itemLoadResult;
        this.emitter = emitter;
        this.buttonState = buttonState;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.presenter.onStepOneDone(this.itemLoadResult, this.emitter, this.buttonState);
    }
}
