package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.StatusEntry;

final class ValidityConsumer implements Consumer {
    private final SingleEmitter emitter;

    ValidityConsumer(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object inp) {
        SingleEmitter emitter = this.emitter;
        StatusEntry entry = (StatusEntry) inp;
        // Compares in whole seconds: 5,000,999 ms becomes 5000, so an end time of 4999 gives true and 5000
        // gives false.
        emitter.onSuccess(entry.status == ResultCode.Success && (entry.entry == null || entry.entry.salesDateEndTime < System.currentTimeMillis() / 1000L));
    }
}
