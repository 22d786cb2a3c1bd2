/*
 * Supplies the request data that downloads need, as a FlaggedRequest. If the ResourceCache already
 * holds cachedData, it emits that at once with the flag set to true. Otherwise it asks the
 * repository for the sales venue by the given key on a new thread, and LoadedDataConsumer stores
 * and emits the answer.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import jp.pritedor.tour.domain.model.FlaggedRequest;

final class CacheOnSubscribe implements SingleOnSubscribe<FlaggedRequest> {
    private final ResourceCache resourceCache;
    private final String key;

    CacheOnSubscribe(final ResourceCache resourceCache, final String key) {
        this.resourceCache = resourceCache;
        this.key = key;
    }

    @Override
    public void subscribe(final io.reactivex.SingleEmitter<FlaggedRequest> emitter) {
        final ResourceCache resourceCache = this.resourceCache;
        final String key = this.key;
        if (resourceCache.cachedData != null) {
            emitter.onSuccess(new FlaggedRequest(true, resourceCache.cachedData));
        } else {
            resourceCache.store
                    .getSalesVenueById(key)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new LoadedDataConsumer(resourceCache, emitter), emitter::onError);
        }

    }
}
