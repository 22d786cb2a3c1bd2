/*
 * Runs when a ResourceCache fetch Single is subscribed and resolves that Single to a FormState. A
 * null or empty resource name yields an InternalError FormState at once. If a download of that
 * name is already tracked in the static ResourceCache.cache map, the emitter joins that task's
 * listeners. Otherwise the request data is obtained through CacheOnSubscribe, and
 * ResourceLoadConsumer takes over with the path, URL and reload flag.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FormState;

final class FetchOnSubscribe implements SingleOnSubscribe {
    private final ResourceCache resourceCache;
    private final String resourceName;
    private final String filePath;
    private final boolean forceReload;

    FetchOnSubscribe(final ResourceCache resourceCache,
                     final String resourceName,
                     final String filePath,
                     final boolean forceReload) {
        this.resourceCache = resourceCache;
        this.resourceName = resourceName;
        this.filePath = filePath;
        this.forceReload = forceReload;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        final ResourceCache resourceCache = this.resourceCache;
        final String resourceName = this.resourceName;
        final String filePath = this.filePath;
        final boolean forceReload = this.forceReload;

        new StringBuilder("Resource[").append(resourceName).append("]");
        if (resourceName != null && !resourceName.isEmpty()) {
            final String url = ResourceCache.toUrl(resourceName);
            // Joining the running task lets a second request for the same name receive that
            // download's result instead of starting another download of the same resource.
            if (ResourceCache.cache.containsKey(resourceName)) {
                // A download of this resource is already running; wait for its result
                final ResourceDownloadTask resourceDownload = ResourceCache.cache.get(resourceName);
                final ResourceDownloadTask.DownloadListener myListener = emitter::onSuccess;
                if (!resourceDownload.listeners.contains(myListener)) {
                    resourceDownload.listeners.add(myListener);
                }
            } else {
                // The shared SEPARATOR value serves as the repository key for the request data, so
                // the key is the same whatever resource name is being fetched.
                final String cacheKey = ResourceCache.SEPARATOR;
                Single.create(new CacheOnSubscribe(resourceCache, cacheKey))
                        .subscribe(
                                new ResourceLoadConsumer(resourceCache, filePath, url, forceReload, resourceName, emitter),
                                emitter::onError
                        );
            }
        } else {
            new StringBuilder("Resource[").append(resourceName).append("]");
            emitter.onSuccess(new FormState(Definitions.ResultCode.InternalError, null, null));
        }
    }
}
