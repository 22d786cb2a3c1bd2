/*
 * Marks the stage's main and sub resources as current by copying each remote version into its
 * local version column. ResourceRepositoryImpl.deleteAllSalesSchedules runs it inside a
 * transaction, and it does nothing when there is no stage row.
 */
package jp.pritedor.tour.data.repository.impl;

import jp.pritedor.tour.data.entity.ConcertStage;

final class ResetConcertStageRunnable implements Runnable {
    private final ResourceRepositoryImpl repository;

    ResetConcertStageRunnable(ResourceRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        ResourceRepositoryImpl repository = this.repository;

        ConcertStage data = repository.database.selectFromConcertStage().valueOrNull();
        // Both updates target the same row id. Afterwards the versions match, so
        // CollectConcertStagesRunnable queues these resources only when their files are missing.
        if (data != null) {
            // Store the version of the main resource
            repository.database.updateConcertStage()
                    .concertStageIdEq(data.id)
                    .mainResourceLocalVersion(data.mainResourceVersion)
                    .execute();
            // Store the version of the sub resource
            repository.database.updateConcertStage()
                    .concertStageIdEq(data.id)
                    .subResourceLocalVersion(data.subResourceVersion)
                    .execute();
        }
    }
}
