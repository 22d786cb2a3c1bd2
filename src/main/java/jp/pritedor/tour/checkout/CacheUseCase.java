/*
 * Holds an injected InstanceIdRepository and registers it in the inherited CompositeDisposable, so
 * disposing this use case also disposes the repository.
 */
package jp.pritedor.tour.checkout;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.InstanceIdRepository;

public final class CacheUseCase extends DisposableUseCase {
    public InstanceIdRepository repository;

    @Inject
    public CacheUseCase(InstanceIdRepository repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }
}
