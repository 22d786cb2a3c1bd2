package jp.pritedor.tour.checkout;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.FlaggedRequest;

/**
 * Stores or merges an enabled result into cachedData and passes a disabled result on untouched.
 * The result is forwarded in both cases.
 */
final class CachedDataConsumer implements Consumer {
    private final ResourceCache resourceCache;
    private final io.reactivex.h emitter;

    CachedDataConsumer(ResourceCache resourceCache, io.reactivex.h emitter) {
        this.resourceCache = resourceCache;
        this.emitter = emitter;
    }

    @Override
    public void accept(Object value) {
        final ResourceCache resourceCache = this.resourceCache;
        final io.reactivex.h emitter = this.emitter;

        FlaggedRequest listDataClassFlaggedRequest = (FlaggedRequest) value;
        if (listDataClassFlaggedRequest.enabled) {
            if (resourceCache.cachedData == null) {
                resourceCache.cachedData = listDataClassFlaggedRequest.entity;
            } else {
                resourceCache.cachedData.valid = listDataClassFlaggedRequest.entity.valid;
                resourceCache.cachedData.payload = listDataClassFlaggedRequest.entity.payload;
                resourceCache.cachedData.timestamp = listDataClassFlaggedRequest.entity.timestamp;
            }
        }

        emitter.onSuccess(listDataClassFlaggedRequest);
    }
}
