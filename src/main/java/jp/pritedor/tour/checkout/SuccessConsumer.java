/*
 * Consumer that turns a ResultCode into a StatusFlagResult and completes its emitter. Success
 * yields (Success, true). Any other code, including null, yields (InternalError, false), so the
 * specific failure code is dropped.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusFlagResult;

final class SuccessConsumer implements Consumer {
    private final io.reactivex.SingleEmitter emitter;

    SuccessConsumer(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object value) {
        io.reactivex.SingleEmitter emitter = this.emitter;
        if ((Definitions.ResultCode) value == Definitions.ResultCode.Success) {
            emitter.onSuccess(new StatusFlagResult(Definitions.ResultCode.Success, true));
        } else {
            emitter.onSuccess(new StatusFlagResult(Definitions.ResultCode.InternalError, false));
        }
    }
}
