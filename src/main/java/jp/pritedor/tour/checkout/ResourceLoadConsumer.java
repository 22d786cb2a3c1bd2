/*
 * Consumes a FlaggedRequest and either starts a download for one resource or completes the waiting
 * Single at once. When the request is enabled, its entity goes into a new ResourceRequest, and a
 * ResourceDownloadTask is started with a ResourceLoadCallback bound to the same emitter and
 * cacheKey. The task is stored in ResourceCache.cache so the callback can remove it later.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.FlaggedRequest;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.ResourceRequest;

final class ResourceLoadConsumer implements Consumer {
    private final ResourceCache cache;
    private final SingleEmitter emitter;
    private final String resourceName;
    private final String filePath;
    private final boolean forceReload;
    private final String cacheKey;

    ResourceLoadConsumer(ResourceCache cache, String resourceName, String filePath, boolean forceReload, String cacheKey, SingleEmitter emitter) {
        this.cache = cache;
        this.resourceName = resourceName;
        this.filePath = filePath;
        this.forceReload = forceReload;
        this.cacheKey = cacheKey;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object inp) {
        ResourceCache cache = this.cache;
        String resourceName = this.resourceName;
        String filePath = this.filePath;
        boolean forceReload = this.forceReload;
        String cacheKey = this.cacheKey;
        SingleEmitter emitter = this.emitter;
        FlaggedRequest result = (FlaggedRequest) inp;
        // A failed fetch never starts a download, so nothing is added to the cache map in that
        // case.
        if (result.enabled) {
            ResourceRequest request = new ResourceRequest(resourceName, filePath, result.entity, forceReload);
            ResourceDownloadTask task = new ResourceDownloadTask(request,
                    new ResourceLoadCallback(cache, request, cacheKey, emitter, resourceName, filePath));
            // Uses AsyncTask's shared thread pool, so several downloads can run in parallel
            // instead of queueing one after another.
            task.executeOnExecutor(ResourceDownloadTask.THREAD_POOL_EXECUTOR, new Void[0]);
            ResourceCache.cache.put(cacheKey, task);
        } else {
            // The disabled case completes with an InternalError status through onSuccess, not
            // onError.
            emitter.onSuccess(new FormState(ResultCode.InternalError, resourceName, filePath));
        }
    }
}
