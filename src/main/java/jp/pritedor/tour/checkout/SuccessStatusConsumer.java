/*
 * Turns a ResultCode into a StatusFlagResult on the emitter: Success gives (Success, true), and
 * every other code, null included, gives (InternalError, false). It always completes through
 * onSuccess, never onError.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.StatusFlagResult;

final class SuccessStatusConsumer implements Consumer {
    private final SingleEmitter emitter;

    SuccessStatusConsumer(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object inp) {
        SingleEmitter emitter = this.emitter;
        ResultCode status = (ResultCode) inp;
        if(status == ResultCode.Success) {
            emitter.onSuccess(new StatusFlagResult(ResultCode.Success, true));
        } else {
            emitter.onSuccess(new StatusFlagResult(ResultCode.InternalError, false));
        }
    }
}
