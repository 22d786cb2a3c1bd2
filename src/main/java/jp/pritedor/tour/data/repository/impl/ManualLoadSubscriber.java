/*
 * Loads the manual when its Single is subscribed, preferring the downloaded copy and falling back
 * to the bundled asset. The isDefault flag in the result tells the caller which source was used.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.entity.CacheList;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.StatusInfoResult;

final class ManualLoadSubscriber implements SingleOnSubscribe<StatusInfoResult> {
    private final ManualRepository manager;
    ManualLoadSubscriber(ManualRepository manager) { this.manager = manager; }

    @Override
    public final void subscribe(SingleEmitter<StatusInfoResult> emitter) {
        try {
            CacheList cached = ManualRepository.readManualFromFile();
            boolean isDefault = false;
            // The file copy is validated and comes back null when invalid. The asset copy is not
            // validated and can itself be null if unreadable; that is still emitted as Success.
            if (cached == null) {
                isDefault = true;
                cached = ManualRepository.readManualAssets();
            }
            emitter.onSuccess(new StatusInfoResult(ResultCode.Success, cached, isDefault));
        } catch (Exception e) {
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
