/*
 * Acts as the deferred body of a Single that requests a plan for one place: nothing is fetched at
 * construction, and every subscription repeats the token-status lookup and the requestPlan call
 * with the same captured values.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds a fixed place and keys. Each call of subscribe() fetches settings on a new thread and hands them,
 * with the emitter, to requestPlan.
 */
public final class DelayedLocationLoader implements SingleOnSubscribe {
    private final TourPresenter cache;
    private final double latitude;
    private final double longitude;
    private final String locationName;
    private final String cacheKey;

    public DelayedLocationLoader(TourPresenter cache, double latitude, double longitude,
                                 String locationName, String cacheKey) {
        this.cache = cache;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        TourPresenter cache = this.cache;
        double lat = this.latitude;
        double lon = this.longitude;
        String name = this.locationName;
        String mapKey = this.cacheKey;
        // A token lookup error goes straight to this emitter and requestPlan is not called; on
        // success the emitted flag becomes requestPlan's last argument.
        cache.settingsRepository.getTokenStatus(false).subscribeOn(Schedulers.newThread()).subscribe(flagged -> cache.requestPlan(lat, lon, name, mapKey, emitter, flagged), error -> emitter.onError(error));
    }
}
