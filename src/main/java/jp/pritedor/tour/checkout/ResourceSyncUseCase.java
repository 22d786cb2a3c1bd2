/*
 * Looks up goods for a successful DetailResult through SearchRepository and reports them on a
 * caller-supplied emitter. Subscriptions are added to the inherited CompositeDisposable, so
 * dispose() cancels pending work; only syncRepository is registered there.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.SingleEmitter;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.DetailResult;
import jp.pritedor.tour.domain.model.ListStatus;

public final class ResourceSyncUseCase extends DisposableUseCase {
    private SearchRepository syncRepository;
    public InstanceIdRepository cacheRepository;

    @Inject
    public ResourceSyncUseCase(SearchRepository syncRepository, InstanceIdRepository cacheRepository) {
        this.syncRepository = syncRepository;
        this.cacheRepository = cacheRepository;
        this.disposables.add(syncRepository);
    }

    final void syncResource(DetailResult detailResult, SingleEmitter emitter) throws Exception {
        try {
            // A missing detail or any non-Success status completes with an empty ListStatus rather
            // than an error.
            if (detailResult.detail == null || detailResult.status != ResultCode.Success) {
                emitter.onSuccess(new ListStatus());
            } else {
                this.disposables.add(
                        this.syncRepository.searchGoods(detailResult.detail.id)
                                .subscribe(statusEntry -> {
                                    // History clearing is fire-and-forget: its subscription is
                                    // tracked, but the entry is emitted without waiting for it.
                                    this.disposables.add(
                                            this.syncRepository.clearSearchHistory().subscribe());
                                    emitter.onSuccess(statusEntry);
                                }, emitter::onError));
            }
        } catch (Exception e) {
            // Catches exceptions raised while setting up, such as a null detailResult, and skips
            // the emitter if it is already disposed.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
