package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.AppInformation;
import jp.pritedor.tour.definition.Definitions;

/**
 * Records the downloaded hidden-resource version as the local hiddenResourceVersion and emits Success.
 */
final class UpdateAppInfoFieldKOnSubscribe implements SingleOnSubscribe<Definitions.ResultCode> {
    private final ResourceRepositoryImpl repository;
    private final long version;

    UpdateAppInfoFieldKOnSubscribe(ResourceRepositoryImpl repository, long version) {
        this.repository = repository;
        this.version = version;
    }

    @Override
    public void subscribe(SingleEmitter<Definitions.ResultCode> subscriber) {
        try {
            repository.database.transactionSync(() -> {
                AppInformation info = UpdateAppInfoFromSettingsRunnable.load(repository.database);
                info.hiddenResourceVersion = version;
                UpdateAppInfoFromSettingsRunnable.save(repository.database, info);
            });
            subscriber.onSuccess(Definitions.ResultCode.Success);
        } catch (Exception e) {
            if (!subscriber.isDisposed()) {
                subscriber.onError(e);
            }
        }
    }
}
