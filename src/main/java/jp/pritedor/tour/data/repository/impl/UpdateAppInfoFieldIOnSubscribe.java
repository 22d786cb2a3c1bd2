package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.data.entity.AppInformation;

/**
 * Records the applied favourite version as the local favoriteVersion and emits Success.
 */
final class UpdateAppInfoFieldIOnSubscribe extends UpdateAppInfoFieldOnSubscribe {

    UpdateAppInfoFieldIOnSubscribe(ResourceRepositoryImpl repository, long version) {
        super(repository, version);
    }

    @Override
    void apply(AppInformation info, long version) {
        info.favoriteVersion = version;
    }
}
