/*
 * Creates CacheUseCase objects on request: get() asks the provider for a repository, passes it to
 * the constructor, then lets the members injector fill any injectable fields of the new object
 * before returning it. Instances of the factory come only from create(), since its constructor is
 * private, and its asserts reject null arguments only when assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.InstanceIdRepository;

public final class CacheUseCaseFactory implements Factory {
    private final MembersInjector<CacheUseCase> membersInjector;
    private final Provider<InstanceIdRepository> provider;

    private CacheUseCaseFactory(MembersInjector<CacheUseCase> membersInjector,
                                Provider<InstanceIdRepository> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (CacheUseCase) MembersInjectors.injectMembers(
                this.membersInjector, new CacheUseCase(this.provider.get()));
    }

    public static Factory<CacheUseCase> create(MembersInjector<CacheUseCase> membersInjector,
                                               Provider<InstanceIdRepository> provider) {
        return new CacheUseCaseFactory(membersInjector, provider);
    }
}
