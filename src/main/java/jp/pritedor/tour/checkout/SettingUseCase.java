/*
 * Keeps an injected SalesVenueRepository and adds it to the inherited CompositeDisposable, which
 * ties the repository's disposal to this use case.
 */
package jp.pritedor.tour.checkout;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.SalesVenueRepository;

public final class SettingUseCase extends DisposableUseCase {
    public SalesVenueRepository repository;

    @Inject
    public SettingUseCase(SalesVenueRepository repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }
}
