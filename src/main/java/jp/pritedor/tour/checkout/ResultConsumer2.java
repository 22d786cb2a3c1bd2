package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

/**
 * Ignores the received value; every accept call reruns loadTours on the owner with the same stored
 * emitter.
 */
final class ResultConsumer2 implements Consumer {
    private final TourPresenter owner;

    private final io.reactivex.SingleEmitter emitter;

    ResultConsumer2(TourPresenter owner, io.reactivex.SingleEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.owner.loadTours(this.emitter);
    }
}
