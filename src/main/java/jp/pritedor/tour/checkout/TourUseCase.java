/*
 * Holds an injected ShopRepository in a public field for callers to use directly; it adds no
 * behaviour of its own.
 */
package jp.pritedor.tour.checkout;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.ShopRepository;

public final class TourUseCase extends DisposableUseCase {
    public ShopRepository repository;

    @Inject
    public TourUseCase(ShopRepository repository) {
        this.repository = repository;
    }
}
