/*
 * Builds the list of concert stage resources that need downloading and emits it.
 * ResourceRepositoryImpl.getSalesSchedules runs it inside a transaction. For the main path and the
 * sub path of the stored stage row, an entry is queued when the file is not on disk or when its
 * local version is below the stored remote version. Empty paths are skipped, and with no stage row
 * an empty list is still emitted as a success.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.TargetVenueResult;

final class CollectConcertStagesRunnable implements Runnable {
    private final ResourceRepositoryImpl repository;
    private final io.reactivex.SingleEmitter<TargetVenueResult> emitter;

    CollectConcertStagesRunnable(ResourceRepositoryImpl repository, io.reactivex.SingleEmitter<TargetVenueResult> emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        ResourceRepositoryImpl repository = this.repository;
        io.reactivex.SingleEmitter<TargetVenueResult> emitter = this.emitter;

        // collect
        List<TargetVenueResult.TargetEntry> resourceList = new ArrayList<>();
        ConcertStage data = repository.database.selectFromConcertStage().valueOrNull();
        if (data != null) {
            // A missing file is queued whatever the versions say. For example, a local version of
            // 2 and a remote version of 2 still queue an absent file. An existing file is queued
            // only when its local version is lower, such as 1 against 2.
            if (!CommonUtils.isEmpty(data.mainResourcePath)) {
                if (!ResourceRepositoryImpl.fileExists(data.mainResourcePath)) {
                    // Missing resource
                    new StringBuilder("Resource[").append(data.mainResourcePath).append("]");
                    resourceList.add(ResourceRepositoryImpl.newResourceItem(Definitions.ResourceType.STAGE, data.mainResourcePath));
                } else if (data.mainResourceLocalVersion < data.mainResourceVersion) {
                    // Download ConcertStage main resource
                    resourceList.add(ResourceRepositoryImpl.newResourceItem(Definitions.ResourceType.STAGE, data.mainResourcePath));
                }
            }
            // The sub resource follows the same rules independently of the main one, so the list
            // ends with zero, one or two entries.
            if (!CommonUtils.isEmpty(data.subResourcePath)) {
                if (!ResourceRepositoryImpl.fileExists(data.subResourcePath)) {
                    // Missing resource
                    new StringBuilder("Resource[").append(data.subResourcePath).append("]");
                    resourceList.add(ResourceRepositoryImpl.newResourceItem(Definitions.ResourceType.STAGE, data.subResourcePath));
                } else if (data.subResourceLocalVersion < data.subResourceVersion) {
                    // Download ConcertStage sub resource
                    resourceList.add(ResourceRepositoryImpl.newResourceItem(Definitions.ResourceType.STAGE, data.subResourcePath));
                }
            }
        }
        // The success flag is true even when the list is empty and nothing needs downloading.
        TargetVenueResult result = new TargetVenueResult( true, resourceList);
        emitter.onSuccess(result);
    }
}
