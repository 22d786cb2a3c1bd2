/*
 * Fetches the check-in area for a position when its Single is subscribed and wraps the outcome in
 * a StatusDataPair. A usable response gives Success with the parsed body. A failed or empty result
 * gives NetworkError with null data, so server error details are not passed on.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.FetchRequest;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.StatusDataPair;

final class CheckinableAreaSubscriber implements SingleOnSubscribe<StatusDataPair> {
    private final CheckInRepository repository;
    private final double latitude;
    private final double longitude;
    CheckinableAreaSubscriber(CheckInRepository repository, double latitude, double longitude) {
        this.repository = repository;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void subscribe(SingleEmitter<StatusDataPair> emitter) {
        CheckInRepository repository = this.repository;
        double latitude = this.latitude;
        double longitude = this.longitude;
        try {
            ApiResult<FetchRequest> result = repository.fetchCheckinableArea(latitude, longitude);
            // Both checks are needed: a Success status with a missing body is still treated as a
            // failure.
            if (result.status == ResultCode.Success && result.body != null) {
                emitter.onSuccess(new StatusDataPair(ResultCode.Success, result.body));
            } else {
                emitter.onSuccess(new StatusDataPair(ResultCode.NetworkError, null));
            }
        } catch (Exception e) {
            // Only exceptions thrown here reach onError, not request failures, and only while the
            // subscriber is still attached.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
