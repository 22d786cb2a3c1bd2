/*
 * Asks an injected GoodsRepository2 which order items are sold out and returns its Single
 * unchanged.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.domain.model.VenueListResult;

public final class SoldOutCheckUseCase extends DisposableUseCase {
    /**
     * Also field-injected: a members injector such as SoldOutCheckUseCase_MembersInjector
     * reassigns it after construction, while the disposables keep the instance passed to the
     * constructor.
     */
    @Inject
    public GoodsRepository2 repository;

    @Inject
    SoldOutCheckUseCase(GoodsRepository2 repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }

    public final Single<VenueListResult> checkSoldOutGoods(List<OrderItem> orderItems) {
        return this.repository.checkSoldOutGoods(orderItems);
    }
}
