package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.data.entity.AppInformation;

/**
 * Records the applied edit version as the local editVersion and emits Success.
 */
final class UpdateAppInfoFieldGOnSubscribe extends UpdateAppInfoFieldOnSubscribe {

    UpdateAppInfoFieldGOnSubscribe(ResourceRepositoryImpl repository, long version) {
        super(repository, version);
    }

    @Override
    void apply(AppInformation info, long version) {
        info.editVersion = version;
    }
}
