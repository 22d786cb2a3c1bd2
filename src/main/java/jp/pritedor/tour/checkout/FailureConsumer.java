/*
 * Consumer that ignores the value it gets and hands the FormState and emitter captured at
 * construction to TourPresenter2.emitSuccessOnce, so the outcome it reports is fixed when it is
 * built.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.FormState;

final class FailureConsumer implements Consumer {
    private final io.reactivex.SingleEmitter emitter;
    private final FormState formState;

    FailureConsumer(final io.reactivex.SingleEmitter emitter, final FormState formState) {
        this.emitter = emitter;
        this.formState = formState;
    }

    @Override
    public final void accept(Object value) throws Exception {
        TourPresenter2.emitSuccessOnce(this.emitter, this.formState);
    }
}
