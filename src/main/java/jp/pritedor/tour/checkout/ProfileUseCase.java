/*
 * Keeps an injected PermissionRepository in a public field and adds it to the inherited
 * CompositeDisposable, so dispose() disposes it too.
 */
package jp.pritedor.tour.checkout;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.PermissionRepository;

public final class ProfileUseCase extends DisposableUseCase {
    public PermissionRepository repository;

    @Inject
    public ProfileUseCase(PermissionRepository repository) {
        this.repository = repository;
        this.disposables.add(repository);
    }
}
