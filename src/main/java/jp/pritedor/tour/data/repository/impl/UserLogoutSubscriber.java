/*
 * Clears the stored user's check-in state when its Single is subscribed: the checked-in flag
 * becomes false and the venue and companion names become null, undoing what CheckInSubscriber
 * writes.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.Definitions.ResultCode;

final class UserLogoutSubscriber implements SingleOnSubscribe<ResultCode> {
    private final CheckInRepository repository;
    UserLogoutSubscriber(CheckInRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(SingleEmitter<ResultCode> emitter) {
        CheckInRepository repository = this.repository;
        try {
            User user = repository.database.selectFromUser().valueOrNull();
            // With no stored user nothing is written and Success is still emitted.
            if (user != null) {
                repository.database.updateUser()
                        .whereId(user.id)
                        .setCheckedIn(false)
                        .setVenueName(null)
                        .setCompanionName(null)
                        .execute();
            }
            emitter.onSuccess(ResultCode.Success);
        } catch (Exception e) {
            // Database errors reach onError unless the subscriber has already disposed.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
