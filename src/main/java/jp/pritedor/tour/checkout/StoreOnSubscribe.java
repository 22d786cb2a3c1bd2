package jp.pritedor.tour.checkout;

import io.reactivex.j;
import io.reactivex.schedulers.Schedulers;

/**
 * Always queries the store by code, ignoring cachedData, and CachedDataConsumer merges the answer.
 */
final class StoreOnSubscribe implements j {
    private final ResourceCache resourceCache;
    private final String key;

    StoreOnSubscribe(final ResourceCache resourceCache, final String key) {
        this.resourceCache = resourceCache;
        this.key = key;
    }

    @Override
    public void a(io.reactivex.h emitter) {
        final ResourceCache resourceCache = this.resourceCache;
        final String key = this.key;
        resourceCache.store
                .getSalesVenueByCode(key)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CachedDataConsumer(resourceCache, emitter));
    }
}
