/*
 * Receives the repository's FlaggedRequest for CacheOnSubscribe and forwards it unchanged to the
 * waiting emitter. When the flag is set, the whole entity replaces cachedData, so the next
 * CacheOnSubscribe can answer without a repository call. A false flag leaves the cache as it was.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.FlaggedRequest;

final class LoadedDataConsumer implements Consumer {
    private final ResourceCache resourceCache;
    private final io.reactivex.SingleEmitter emitter;

    LoadedDataConsumer(final ResourceCache resourceCache, final io.reactivex.SingleEmitter emitter) {
        this.resourceCache = resourceCache;
        this.emitter = emitter;
    }

    @Override
    public void accept(Object value) {
        final ResourceCache resourceCache = this.resourceCache;
        final io.reactivex.SingleEmitter emitter = this.emitter;

        FlaggedRequest listDataClassFlaggedRequest = (FlaggedRequest) value;
        if (listDataClassFlaggedRequest.enabled) {
            resourceCache.cachedData = listDataClassFlaggedRequest.entity;
        }

        emitter.onSuccess(listDataClassFlaggedRequest);
    }
}
