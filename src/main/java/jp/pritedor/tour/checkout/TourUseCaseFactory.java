/*
 * Dagger factory that constructs TourUseCase with the ShopRepository from its provider and then
 * applies the members injector to it. Each get call makes a new TourUseCase and asks the provider
 * again. Instances come only through create, because the constructor is private.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.ShopRepository;

public final class TourUseCaseFactory implements Factory {
    private final MembersInjector<TourUseCase> membersInjector;
    private final Provider<ShopRepository> repositoryProvider;

    private TourUseCaseFactory(MembersInjector<TourUseCase> membersInjector, Provider<ShopRepository> repositoryProvider) {
        // These asserts run only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<TourUseCase> create(MembersInjector<TourUseCase> membersInjector, Provider<ShopRepository> repositoryProvider) {
        return new TourUseCaseFactory(membersInjector, repositoryProvider);
    }

    @Override
    public final TourUseCase get() {
        return MembersInjectors.injectMembers(this.membersInjector, new TourUseCase(repositoryProvider.get()));
    }
}
