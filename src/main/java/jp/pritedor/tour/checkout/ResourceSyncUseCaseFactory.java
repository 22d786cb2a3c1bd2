/*
 * Builds a ResourceSyncUseCase on each get() call from two providers, a SearchRepository and an
 * InstanceIdRepository, and runs the members injector on the new object before returning it. The
 * private constructor makes create() the only way to obtain the factory; the asserts reject null
 * arguments only when assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.data.repository.SearchRepository;

public final class ResourceSyncUseCaseFactory implements Factory {
    private final MembersInjector<ResourceSyncUseCase> membersInjector;
    private final Provider<SearchRepository> syncRepositoryProvider;
    private final Provider<InstanceIdRepository> cacheRepositoryProvider;

    private ResourceSyncUseCaseFactory(MembersInjector<ResourceSyncUseCase> membersInjector,
                                       Provider<SearchRepository> syncRepositoryProvider,
                                       Provider<InstanceIdRepository> cacheRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert syncRepositoryProvider != null;
        this.syncRepositoryProvider = syncRepositoryProvider;
        assert cacheRepositoryProvider != null;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The search repository provider is called before the instance-id one, matching the
        // constructor's parameter order; each get() asks both providers again.
        return (ResourceSyncUseCase) MembersInjectors.injectMembers(
                this.membersInjector,
                new ResourceSyncUseCase(this.syncRepositoryProvider.get(),
                        this.cacheRepositoryProvider.get()));
    }

    public static Factory<ResourceSyncUseCase> create(
            MembersInjector<ResourceSyncUseCase> membersInjector,
            Provider<SearchRepository> syncRepositoryProvider,
            Provider<InstanceIdRepository> cacheRepositoryProvider) {
        return new ResourceSyncUseCaseFactory(membersInjector, syncRepositoryProvider,
                cacheRepositoryProvider);
    }
}
