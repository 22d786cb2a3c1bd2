/*
 * RxJava consumer that ignores the value it receives and calls loadTours on its owner with the
 * emitter captured at construction.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

final class LoadToursConsumer implements Consumer {
    private final TourPresenter owner;

    private final io.reactivex.SingleEmitter emitter;

    LoadToursConsumer(TourPresenter owner, io.reactivex.SingleEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.owner.loadTours(this.emitter);
    }
}
