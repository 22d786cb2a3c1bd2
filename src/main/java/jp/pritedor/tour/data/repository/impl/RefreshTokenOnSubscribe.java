package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.data.entity.User;

/**
 * Re-reads the push token and stores it on the user row. Emits true when a token exists and false
 * when none does. With no user row it emits false, and exceptions are not caught here.
 */
final class RefreshTokenOnSubscribe implements io.reactivex.SingleOnSubscribe<Boolean> {
    private final UpdateRepositoryImpl repository;

    RefreshTokenOnSubscribe(UpdateRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<Boolean> subscriber) throws Exception {
        UpdateRepositoryImpl repo = repository;

        User user = repo.database.selectFromUser().valueOrNull();
        if (user != null) {
            String etag = UpdateRepositoryImpl.getPushToken();
            if (etag != null) {
                repo.database.updateUser()
                        .userIdEq(user.userId)
                        .pushToken(etag)
                        .execute();
                subscriber.onSuccess(Boolean.TRUE);
            } else {
                subscriber.onSuccess(Boolean.FALSE);
            }
        } else {
            subscriber.onSuccess(Boolean.FALSE);
        }
    }
}
