package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.data.entity.AppInformation;

/**
 * Records the downloaded pending-resource version as the local pendingResourceVersion and emits Success.
 */
final class UpdateAppInfoFieldJOnSubscribe extends UpdateAppInfoFieldOnSubscribe {

    UpdateAppInfoFieldJOnSubscribe(ResourceRepositoryImpl repository, long version) {
        super(repository, version);
    }

    @Override
    void apply(AppInformation info, long version) {
        info.pendingResourceVersion = version;
    }
}
