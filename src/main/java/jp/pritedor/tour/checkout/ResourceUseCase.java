/*
 * Holds an injected SalesVenueRepository and registers it in the inherited CompositeDisposable, so
 * dispose() reaches it as well.
 */
package jp.pritedor.tour.checkout;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.SalesVenueRepository;

public final class ResourceUseCase extends DisposableUseCase {
    public SalesVenueRepository repository;

    @Inject
    public ResourceUseCase(SalesVenueRepository repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }
}
