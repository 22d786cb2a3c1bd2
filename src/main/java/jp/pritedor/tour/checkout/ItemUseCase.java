/*
 * Exposes purchase lookup from an injected PurchaseRepository, which is also registered for
 * disposal with this use case.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.PurchaseRepository;
import jp.pritedor.tour.domain.model.ReceivedBundle;

public final class ItemUseCase extends DisposableUseCase {
    public PurchaseRepository repository;

    @Inject
    public ItemUseCase(PurchaseRepository repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }

    /**
     * Both ids go to getPurchaseByKey unchanged, and its Single is returned as is.
     */
    public final Single<ReceivedBundle> fetchItems(String purchaseId, String reservationId) {
        return this.repository.getPurchaseByKey(purchaseId, reservationId);
    }
}
