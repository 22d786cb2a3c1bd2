/*
 * Reads the stored user, calls the token repository's requestToken with that user's id, and emits
 * a StatusMessage carrying the response message. No stored user gives InternalError, and a request
 * without Success or without a body gives NetworkError. Only thrown exceptions reach onError.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.SalesResponse;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusMessage;

/**
 * 先读取本地保存的用户，再通过 API 请求该用户的数据。
 */
final class UserInfoSource implements SingleOnSubscribe {
    private final TokenRepositoryImpl repository;

    UserInfoSource(TokenRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        try {
            // valueOrNull takes one user row; an empty table leads to the InternalError case
            // below, not to an exception.
            User user = repository.db.selectFromUser().valueOrNull();
            if (user != null) {
                // The request runs on the subscribing thread inside this try, so any exception it
                // throws is handled by the catch below.
                ApiResult<SalesResponse> result = repository.requestToken(user.id);
                if (result.status == Definitions.ResultCode.Success && result.body != null) {
                    StatusMessage ret = new StatusMessage(Definitions.ResultCode.Success, result.body.message);
                    emitter.onSuccess(ret);
                } else {
                    StatusMessage ret = new StatusMessage(Definitions.ResultCode.NetworkError, null);
                    emitter.onSuccess(ret);
                }
            } else {
                StatusMessage ret = new StatusMessage(Definitions.ResultCode.InternalError, null);
                emitter.onSuccess(ret);
            }
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
