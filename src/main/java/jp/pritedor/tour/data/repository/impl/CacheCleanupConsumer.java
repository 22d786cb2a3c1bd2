/*
 * Runs as the callback of a manual status fetch: when that fetch reports Success with cache info,
 * it walks every group, item and file name in it and removes each cached file through
 * UpdateRepositoryImpl. It then completes the emitter it was built with, using the resource list
 * gathered before. The emitter and the list both come from the caller that set up the Single.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

import jp.pritedor.tour.data.entity.CacheList;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusInfoResult;
import jp.pritedor.tour.domain.model.TargetVenueResult;

/**
 * After a manual refresh, deletes the cached copies of the files the manual lists, so that they
 * are downloaded again when shown, then emits the collected download list.
 */
final class CacheCleanupConsumer implements Consumer<StatusInfoResult> {
    private final ResourceRepositoryImpl repository;
    private final List<TargetVenueResult.TargetEntry> resourceList;
    private final SingleEmitter<TargetVenueResult> emitter;

    CacheCleanupConsumer(ResourceRepositoryImpl repository, List<TargetVenueResult.TargetEntry> resourceList,
                         SingleEmitter<TargetVenueResult> emitter) {
        this.repository = repository;
        this.resourceList = resourceList;
        this.emitter = emitter;
    }

    @Override
    public void accept(StatusInfoResult result) {
        // Any other status, or missing info or groups, skips only the deletions; the list is still
        // emitted below.
        if (result.status == Definitions.ResultCode.Success && result.info != null && result.info.groups != null) {
            for (CacheList.CacheGroup group : result.info.groups) {
                // Null item or file lists are passed over without ending the walk.
                if (group.items == null) continue;
                for (CacheList.CacheItem item : group.items) {
                    if (item.files == null) continue;
                    for (String file : item.files) {
                        UpdateRepositoryImpl.deleteCachedFile(file);
                    }
                }
            }
        }
        emitter.onSuccess(new TargetVenueResult(true, resourceList));
    }
}
