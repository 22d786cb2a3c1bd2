/*
 * Base for Single sources that change one version field of the stored AppInformation row.
 * subscribe loads the row, or a fresh one, lets the subclass's apply set the field from the
 * version, and writes the row back, all in one synchronous transaction. Success is emitted only
 * after the transaction returns.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.data.entity.AppInformation;
import jp.pritedor.tour.definition.Definitions;

/**
 * Records one applied version in the AppInformation row, in a transaction, and emits Success;
 * the subclasses name the field.
 */
abstract class UpdateAppInfoFieldOnSubscribe implements SingleOnSubscribe<Definitions.ResultCode> {
    private final ResourceRepositoryImpl repository;
    private final long version;

    UpdateAppInfoFieldOnSubscribe(ResourceRepositoryImpl repository, long version) {
        this.repository = repository;
        this.version = version;
    }

    /**
     * Runs inside the transaction; save replaces the whole row, so only the field the subclass
     * owns should change.
     */
    abstract void apply(AppInformation info, long version);

    @Override
    public void subscribe(SingleEmitter<Definitions.ResultCode> subscriber) {
        try {
            repository.database.transactionSync(() -> {
                AppInformation info = UpdateAppInfoFromSettingsRunnable.load(repository.database);
                apply(info, version);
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
