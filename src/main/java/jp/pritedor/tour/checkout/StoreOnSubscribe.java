/*
 * On subscription it asks the repository, on a new thread, for the sales venue by code using the
 * key given at construction. CachedDataConsumer then merges the answer into the ResourceCache and
 * emits it. No error consumer is given to that subscription, so a repository error does not reach
 * this emitter.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import jp.pritedor.tour.domain.model.FlaggedRequest;

final class StoreOnSubscribe implements SingleOnSubscribe<FlaggedRequest> {
    private final ResourceCache resourceCache;
    private final String key;

    StoreOnSubscribe(final ResourceCache resourceCache, final String key) {
        this.resourceCache = resourceCache;
        this.key = key;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<FlaggedRequest> emitter) {
        final ResourceCache resourceCache = this.resourceCache;
        final String key = this.key;
        resourceCache.store
                .getSalesVenueByCode(key)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CachedDataConsumer(resourceCache, emitter));
    }
}
