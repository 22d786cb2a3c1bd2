package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;

import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.data.entity.AppInformation;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.definition.Definitions;

/**
 * Records the goods-related versions of the settings (stage, goods, category, goods image and
 * schedule) as the local ones, inside the caller's transaction, and emits Success.
 */
final class UpdateAppInfoFromSettingsRunnable implements Runnable {
    private final ResourceRepositoryImpl repository;
    private final AppSettings settings;
    private final SingleEmitter<Definitions.ResultCode> subscriber;

    UpdateAppInfoFromSettingsRunnable(ResourceRepositoryImpl repository, AppSettings settings,
                                      SingleEmitter<Definitions.ResultCode> subscriber) {
        this.repository = repository;
        this.settings = settings;
        this.subscriber = subscriber;
    }

    /**
     * The single AppInformation row, or a new one (all versions 0) when none is stored yet.
     */
    static AppInformation load(OrmaDatabase database) {
        AppInformation info = database.selectFromAppInformation().valueOrNull();
        return info != null ? info : new AppInformation();
    }

    /**
     * Replaces the single AppInformation row with the given one.
     */
    static void save(OrmaDatabase database, AppInformation info) {
        database.deleteFromAppInformation().execute();
        database.insertIntoAppInformation(info);
    }

    @Override
    public void run() {
        AppInformation info = load(repository.database);
        info.stageVersion = settings.stageVersion;
        info.goodsVersion = settings.goodsVersion;
        info.categoryVersion = settings.categoryVersion;
        info.goodsImageVersion = settings.goodsImageVersion;
        info.scheduleVersion = settings.scheduleVersion;
        save(repository.database, info);
        subscriber.onSuccess(Definitions.ResultCode.Success);
    }
}
