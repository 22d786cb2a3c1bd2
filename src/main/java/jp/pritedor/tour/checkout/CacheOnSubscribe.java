package jp.pritedor.tour.checkout;

import io.reactivex.j;
import io.reactivex.schedulers.Schedulers;

import jp.pritedor.tour.domain.model.FlaggedRequest;

/**
 * Emits cachedData as enabled when it is present, so only the first load queries the store by id.
 */
final class CacheOnSubscribe implements j {
    private final ResourceCache resourceCache;
    private final String key;

    CacheOnSubscribe(final ResourceCache resourceCache, final String key) {
        this.resourceCache = resourceCache;
        this.key = key;
    }

    @Override
    public void a(final io.reactivex.h emitter) {
        final ResourceCache resourceCache = this.resourceCache;
        final String key = this.key;
        if (resourceCache.cachedData != null) {
            emitter.onSuccess(new FlaggedRequest(true, resourceCache.cachedData));
        } else {
            resourceCache.store
                    .getSalesVenueById(key)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new LoadedDataConsumer(resourceCache, emitter));
        }

    }
}
