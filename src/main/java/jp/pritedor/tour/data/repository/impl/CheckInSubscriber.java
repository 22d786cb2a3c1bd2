/*
 * Performs a check-in when its Single is subscribed. It posts the position and the tour and expo
 * ids through CheckInRepository.postCheckIn, and when the server accepts the check-in it marks the
 * stored user as checked in. Transport and HTTP failures are emitted as a NetworkError result, not
 * as an error signal; only exceptions thrown inside subscribe reach onError.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.DeleteRequest;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.StatusTypeResult;

final class CheckInSubscriber implements SingleOnSubscribe<StatusTypeResult> {
    private final CheckInRepository repository;
    private final double latitude;
    private final double longitude;
    private final String tourId;
    private final String expoId;
    private final String userId;
    CheckInSubscriber(CheckInRepository repository, double latitude, double longitude,
                      String tourId, String expoId, String userId) {
        this.repository = repository;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tourId = tourId;
        this.expoId = expoId;
        this.userId = userId;
    }

    @Override
    public final void subscribe(SingleEmitter<StatusTypeResult> emitter) {
        CheckInRepository repository = this.repository;
        double latitude = this.latitude;
        double longitude = this.longitude;
        String tourId = this.tourId;
        String expoId = this.expoId;
        String userId = this.userId;
        try {
            // Does not throw for network trouble; failures come back inside the ApiResult.
            ApiResult<DeleteRequest> result = repository.postCheckIn(latitude, longitude, tourId, expoId);
            // Needs both a Success status and a parsed body. Anything else, including a 400 or 500
            // carrying an ErrorResponse, falls through to NetworkError.
            if (result.status == ResultCode.Success && result.body != null) {
                // The server's own success flag decides whether local state changes. A refused
                // check-in still emits Success below with the body, so the caller can read the
                // refusal.
                if (result.body.isSuccess()) {
                    // Only one user row is read. With no stored user the check-in is still
                    // emitted, but nothing is saved.
                    User user = repository.database.selectFromUser().valueOrNull();
                    if (user != null) {
                        // tourId is stored as the venue name and expoId as the companion name;
                        // UserLogoutSubscriber resets these same three columns.
                        repository.database.updateUser().whereId(user.id)
                                .setCheckedIn(true).setVenueName(tourId).setCompanionName(expoId)
                                .execute();
                    }
                }
                emitter.onSuccess(new StatusTypeResult(ResultCode.Success, result.body));
            } else {
                emitter.onSuccess(new StatusTypeResult(ResultCode.NetworkError, null));
            }
        } catch (Exception e) {
            // Skips onError once the subscriber has disposed, so a late failure is dropped rather
            // than reported.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
