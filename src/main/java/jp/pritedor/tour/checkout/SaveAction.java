/*
 * Holds the presenter and the three values that onStepFailed takes, so that a Single chain can
 * call that method later from a plain consumer slot. The emitter is passed through as it is, so
 * the result of its Single depends on what onStepFailed does with it.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.ItemLoadResult;

/**
 * Ignores the incoming value and calls onStepFailed with the button state, load result and emitter
 * captured at creation.
 */
final class SaveAction implements Consumer {
    private final TourPresenter2 presenter;
    private final ButtonStateHolder buttonState;
    private final ItemLoadResult itemLoadResult;
    private final io.reactivex.SingleEmitter emitter;

    SaveAction(final TourPresenter2 presenter, final ButtonStateHolder buttonState, final ItemLoadResult itemLoadResult, final io.reactivex.SingleEmitter emitter) {
        this.presenter = presenter;
        this.buttonState = buttonState;
        this.itemLoadResult = itemLoadResult;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.presenter.onStepFailed(this.buttonState, this.itemLoadResult, this.emitter);
    }
}
