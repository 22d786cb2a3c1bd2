package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.ItemLoadResult;

/**
 * Ignores the incoming value and calls performSave with the button state, load result and emitter
 * captured at creation.
 */
final class SaveAction implements Consumer {
    private final TourPresenter2 presenter;
    private final ButtonStateHolder buttonState;
    private final ItemLoadResult itemLoadResult;
    private final io.reactivex.h emitter;

    SaveAction(final TourPresenter2 presenter, final ButtonStateHolder buttonState, final ItemLoadResult itemLoadResult, final io.reactivex.h emitter) {
        this.presenter = presenter;
        this.buttonState = buttonState;
        this.itemLoadResult = itemLoadResult;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.presenter.performSave(this.buttonState, this.itemLoadResult, this.emitter);
    }
}
