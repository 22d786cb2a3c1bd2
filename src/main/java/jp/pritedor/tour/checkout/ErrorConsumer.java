/*
 * Consumer that ignores the value it gets and instead passes the FormState captured at
 * construction, together with the captured emitter, to TourPresenter2.emitSuccess.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.FormState;

final class ErrorConsumer implements Consumer {
    private final io.reactivex.SingleEmitter emitter;
    private final FormState formState;

    ErrorConsumer(final io.reactivex.SingleEmitter emitter, final FormState formState) {
        this.emitter = emitter;
        this.formState = formState;
    }

    @Override
    public final void accept(Object value) throws Exception {
        TourPresenter2.emitSuccess(this.emitter, this.formState);
    }
}
