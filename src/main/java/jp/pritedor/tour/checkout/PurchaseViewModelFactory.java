/*
 * Dagger factory for PurchaseViewModel. Each get call takes a fresh settings repository from the
 * provider, builds a new view model and runs members injection on it. The factory is built only
 * through create.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.SettingsRepository;

public final class PurchaseViewModelFactory implements Factory {
    private final MembersInjector<PurchaseViewModel> membersInjector;
    private final Provider<SettingsRepository> repositoryProvider;

    private PurchaseViewModelFactory(MembersInjector<PurchaseViewModel> membersInjector, Provider<SettingsRepository> repositoryProvider) {
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<PurchaseViewModel> create(MembersInjector<PurchaseViewModel> injector, Provider<SettingsRepository> repositoryProvider) {
        return new PurchaseViewModelFactory(injector, repositoryProvider);
    }

    @Override
    public final Object get() {
        // Member injection runs after construction, so injected fields are not available inside
        // the constructor.
        return (PurchaseViewModel) MembersInjectors.injectMembers(this.membersInjector, new PurchaseViewModel(this.repositoryProvider.get()));
    }
}
