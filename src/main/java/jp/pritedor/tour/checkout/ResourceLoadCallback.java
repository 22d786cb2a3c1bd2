/*
 * Receives a ResourceDownloadTask result and settles the Single that started the download. Besides
 * the emitter, it keeps the original request, the key of the running task in ResourceCache.cache,
 * and the resource name and path. With these, a denied download can be handed to
 * ResourceCache.onDownloaded with refreshed data and the same emitter.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.ResourceRequest;

final class ResourceLoadCallback implements ResourceDownloadTask.DownloadListener {
    private final ResourceCache cache;
    private final ResourceRequest request;
    private final SingleEmitter emitter;
    private final String resourceName;
    private final String filePath;
    private final String cacheKey;

    ResourceLoadCallback(ResourceCache cache, ResourceRequest request, String cacheKey, SingleEmitter emitter, String resourceName, String filePath) {
        this.cache = cache;
        this.request = request;
        this.cacheKey = cacheKey;
        this.emitter = emitter;
        this.resourceName = resourceName;
        this.filePath = filePath;
    }

    @Override
    public final void onResult(FormState status) {
        ResourceCache cache = this.cache;
        ResourceRequest request = this.request;
        String cacheKey = this.cacheKey;
        SingleEmitter emitter = this.emitter;
        String resourceName = this.resourceName;
        String filePath = this.filePath;
        // ResourceDownloadTask sets editable only for HTTP 403. The emitter is then left to
        // onDownloaded, and the cache entry stays in place.
        if (status.editable) {
            // Access was denied: load the cookies again before continuing.
            String key = ResourceCache.SEPARATOR;
            // The refreshed value that StoreOnSubscribe emits, keyed with ResourceCache.SEPARATOR,
            // goes to onDownloaded together with the original request and cacheKey.
            Single.create(new StoreOnSubscribe(cache, key)).subscribe(refreshed -> ResourceCache.onDownloaded(request, cacheKey, emitter, resourceName, filePath, refreshed));
        } else {
            // The finished task's entry is dropped before the emitter fires, so subscribers
            // reacting to the result no longer find it under cacheKey.
            if (ResourceCache.cache.containsKey(cacheKey)) {
                ResourceCache.cache.remove(cacheKey);
            }
            emitter.onSuccess(status);
        }
    }
}
