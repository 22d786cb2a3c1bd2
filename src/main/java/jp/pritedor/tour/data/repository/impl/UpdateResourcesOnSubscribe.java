/*
 * Applies the given settings to the resource tables by running UpdateAppInfoFromSettingsRunnable
 * in one transaction. That runnable receives the emitter and delivers the result itself.
 */
package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.definition.Definitions;

final class UpdateResourcesOnSubscribe implements io.reactivex.SingleOnSubscribe<Definitions.ResultCode> {
    private final ResourceRepositoryImpl repository;
    private final AppSettings updateResponse;

    UpdateResourcesOnSubscribe(ResourceRepositoryImpl repository, AppSettings updateResponse) {
        this.repository = repository;
        this.updateResponse = updateResponse;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<Definitions.ResultCode> subscriber) throws Exception {
        ResourceRepositoryImpl repo = repository;
        AppSettings resultObj = updateResponse;

        try {
            // An exception from the transaction is reported only while the subscriber is still
            // attached, and is dropped after disposal.
            repo.database.transactionSync(new UpdateAppInfoFromSettingsRunnable(repo, resultObj, subscriber));
        } catch (Exception e) {
            if (!subscriber.isDisposed()) {
                subscriber.onError(e);
            }
        }
    }
}
