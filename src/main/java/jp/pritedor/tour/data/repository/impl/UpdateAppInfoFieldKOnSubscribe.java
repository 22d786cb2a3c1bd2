package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.data.entity.AppInformation;

/**
 * Records the downloaded hidden-resource version as the local hiddenResourceVersion and emits Success.
 */
final class UpdateAppInfoFieldKOnSubscribe extends UpdateAppInfoFieldOnSubscribe {

    UpdateAppInfoFieldKOnSubscribe(ResourceRepositoryImpl repository, long version) {
        super(repository, version);
    }

    @Override
    void apply(AppInformation info, long version) {
        info.hiddenResourceVersion = version;
    }
}
