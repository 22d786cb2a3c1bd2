/*
 * Receives a FlaggedRequest from the repository, merges it into the ResourceCache and passes it on
 * unchanged to the waiting emitter. When the flag is false nothing is cached, but the result is
 * still emitted so the caller can react to it.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.FlaggedRequest;

final class CachedDataConsumer implements Consumer {
    private final ResourceCache resourceCache;
    private final io.reactivex.SingleEmitter emitter;

    CachedDataConsumer(ResourceCache resourceCache, io.reactivex.SingleEmitter emitter) {
        this.resourceCache = resourceCache;
        this.emitter = emitter;
    }

    @Override
    public void accept(Object value) {
        final ResourceCache resourceCache = this.resourceCache;
        final io.reactivex.SingleEmitter emitter = this.emitter;

        FlaggedRequest listDataClassFlaggedRequest = (FlaggedRequest) value;
        if (listDataClassFlaggedRequest.enabled) {
            if (resourceCache.cachedData == null) {
                resourceCache.cachedData = listDataClassFlaggedRequest.entity;
            } else {
                resourceCache.cachedData.policy = listDataClassFlaggedRequest.entity.policy;
                resourceCache.cachedData.signature = listDataClassFlaggedRequest.entity.signature;
                resourceCache.cachedData.keyPairId = listDataClassFlaggedRequest.entity.keyPairId;
            }
        }

        emitter.onSuccess(listDataClassFlaggedRequest);
    }
}
