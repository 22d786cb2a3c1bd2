/*
 * Holds an injected AccountRepository and adds it to the inherited CompositeDisposable, so
 * dispose() also disposes the repository.
 */
package jp.pritedor.tour.checkout;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.AccountRepository;

public final class ConfigUseCase extends DisposableUseCase {
    public AccountRepository repository;

    @Inject
    public ConfigUseCase(AccountRepository repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }
}
