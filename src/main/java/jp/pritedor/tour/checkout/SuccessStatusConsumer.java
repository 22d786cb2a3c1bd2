package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;
import io.reactivex.h;

import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.StatusFlagResult;

final class SuccessStatusConsumer implements Consumer {
    private final h emitter;

    SuccessStatusConsumer(h emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object inp) {
        h emitter = this.emitter;
        ResultCode status = (ResultCode) inp;
        // Only Success maps to (Success, true). Any other code, including a null input, maps to
        // (InternalError, false).
        if(status == ResultCode.Success) {
            emitter.onSuccess(new StatusFlagResult(ResultCode.Success, true));
        } else {
            emitter.onSuccess(new StatusFlagResult(ResultCode.InternalError, false));
        }
    }
}
