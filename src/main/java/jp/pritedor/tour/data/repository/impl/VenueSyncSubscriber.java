/*
 * Refreshes the stored Information for the visible sales venues when its Single is subscribed and
 * emits only a status code. Unlike VenueListSubscriber, it does not sort, trim or update new
 * flags, and it has no local fallback.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.InformationResponse;
import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class VenueSyncSubscriber implements SingleOnSubscribe<ResultCode> {
    private final InformationRepositoryImpl repository;
    private final String key;
    VenueSyncSubscriber(InformationRepositoryImpl repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final void subscribe(SingleEmitter<ResultCode> emitter) {
        InformationRepositoryImpl repository = this.repository;
        String key = this.key;
        try {
            ApiResult<InformationResponse> result = repository.fetchInformations(key,
                    repository.database.selectFromGoodsSalesVenue().visibleEq(true).toList());
            // On failure the result's own status is emitted through onSuccess, so the subscriber
            // receives the error code instead of an error signal.
            if (result.status == ResultCode.Success && (result.body != null)) {
                repository.saveInformations(Information.convertAll(result.body.informations));
                emitter.onSuccess(ResultCode.Success);
            } else {
                emitter.onSuccess(result.status);
            }
        } catch (Exception e) {
            // Thrown exceptions, such as a failed save, reach onError only while the subscriber is
            // attached.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
