/*
 * Maps a DetailResult to a Single that calls ResourceSyncUseCase.syncResource with its own
 * emitter, so no search starts until that Single is subscribed, and each subscription starts
 * another search.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import jp.pritedor.tour.domain.model.DetailResult;

public final class ResourceSyncFunction implements Function {
    private final ResourceSyncUseCase syncUseCase;

    public ResourceSyncFunction(ResourceSyncUseCase syncUseCase) {
        this.syncUseCase = syncUseCase;
    }

    @Override
    public final Object apply(Object inp) {
        ResourceSyncUseCase syncUseCase = this.syncUseCase;
        DetailResult detailResult = (DetailResult) inp;
        return Single.create(it -> syncUseCase.syncResource(detailResult, it));
    }
}
