/*
 * Adapts AppRepositoryImpl.fetchVersionUp to a Single by calling it on subscription and emitting
 * its outcome as a StatusDataResult.
 */
package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.domain.model.StatusDataResult;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.SaveRequest;
import jp.pritedor.tour.definition.Definitions;

final class VersionUpOnSubscribe implements io.reactivex.SingleOnSubscribe {

    private final AppRepositoryImpl repository;

    VersionUpOnSubscribe(AppRepositoryImpl repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        try {
            ApiResult<SaveRequest> versionUp = this.repository.fetchVersionUp();
            // Only Success with a non-null body carries data. Every other status is still
            // delivered through onSuccess, with null data. A null ApiResult throws when its status
            // is read, and the catch reports that through onError.
            if (versionUp.status == Definitions.ResultCode.Success && versionUp.body != null) {
                StatusDataResult result = new StatusDataResult(Definitions.ResultCode.Success, versionUp.body);
                emitter.onSuccess(result);
            } else {
                StatusDataResult result = new StatusDataResult(versionUp.status, null);
                emitter.onSuccess(result);
            }
        } catch (Exception e) {
            if (!emitter.isDisposed())
                emitter.onError(e);
        }
    }

}
