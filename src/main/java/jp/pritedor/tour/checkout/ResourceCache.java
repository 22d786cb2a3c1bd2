/*
 * Fetches resources as Singles of FormState. load builds a path from an id and a name, and
 * fetchByName derives the name from a path; both go through fetch, which defers the work to
 * FetchOnSubscribe. Each instance holds the repository and the request data in cachedData, while
 * the static cache map of running downloads is shared by all instances. onDownloaded is the last
 * step: it attaches the request data to a download and removes the map entry when the download
 * ends or cannot start.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.pritedor.tour.data.api.ListRequest;
import jp.pritedor.tour.data.repository.SalesVenueRepository;
import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FlaggedRequest;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.ResourceRequest;
import jp.pritedor.tour.util.ResourceUtils;

@Singleton
public final class ResourceCache extends DisposableUseCase {
    /**
     * Package-level and not final; FetchOnSubscribe passes this value to the repository as the key
     * for the request data.
     */
    static String SEPARATOR = "/";

    SalesVenueRepository store;

    /**
     * Request data shared by fetches. It stays null until the first enabled FlaggedRequest is
     * loaded; after that, CacheOnSubscribe returns it without asking the repository.
     */
    ListRequest cachedData;
    // Downloads in progress, keyed by resource name
    static Map<String, ResourceDownloadTask> cache = new HashMap<>();

    @Inject
    public ResourceCache(SalesVenueRepository store) { this.store = store; }

    public final Single<FormState> load(int resourceId, final String resourceName) {
        return this.fetch(ResourceUtils.getResourcePath(resourceId, resourceName), resourceName, false);
    }

    public final Single<FormState> fetch(final String resourcePath, final String resourceName, boolean resourceAbsolutePath) {
        return Single.create(new FetchOnSubscribe(this, resourceName, resourcePath, resourceAbsolutePath));
    }

    public final Single<FormState> fetchByName(String resourcePath, boolean resourceAbsolutePath) {
        final String resourceName = ResourceUtils.getFileName(resourcePath);
        return this.fetch(resourcePath, resourceName, resourceAbsolutePath);
    }

    /**
     * The name is appended directly to the base URL, with no separator added here.
     */
    public static String toUrl(String resourceName) {
        return CacheConstants.BASE_URL + resourceName;
    }

    // Starts the download once the request data is available; the pending entry is dropped when it ends
    static final void onDownloaded(final ResourceRequest resourceRequest, final String key, final io.reactivex.SingleEmitter emitter, final String resourceName, final String resourcePath, final FlaggedRequest listDataClassFlaggedRequest) throws Exception {
        if (!listDataClassFlaggedRequest.enabled) {
            if (cache.containsKey(key)) {
                cache.remove(key);
            }

            emitter.onSuccess(new FormState(Definitions.ResultCode.InternalError, resourceName, resourcePath));
        } else {
            resourceRequest.cookies = listDataClassFlaggedRequest.entity;
            (new ResourceDownloadTask(resourceRequest, myResult -> {
                if (cache.containsKey(key)) {
                    cache.remove(key);
                }

                emitter.onSuccess(myResult);
            })).executeOnExecutor(ResourceDownloadTask.THREAD_POOL_EXECUTOR);
        }

    }
}
