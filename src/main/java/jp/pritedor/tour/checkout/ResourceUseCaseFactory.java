/*
 * Provides ResourceUseCase objects: get() creates one around a SalesVenueRepository supplied by
 * the provider, lets the members injector process it and returns the injected result, so repeated
 * calls give separate use cases. create() exists because the constructor is private; its null
 * asserts run only when the JVM enables assertions.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.SalesVenueRepository;

public final class ResourceUseCaseFactory implements Factory {
    private final MembersInjector<ResourceUseCase> membersInjector;
    private final Provider<SalesVenueRepository> provider;

    private ResourceUseCaseFactory(MembersInjector<ResourceUseCase> membersInjector,
                                   Provider<SalesVenueRepository> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (ResourceUseCase) MembersInjectors.injectMembers(
                this.membersInjector, new ResourceUseCase(this.provider.get()));
    }

    public static Factory<ResourceUseCase> create(MembersInjector<ResourceUseCase>
                                                          membersInjector,
                                                  Provider<SalesVenueRepository> provider) {
        return new ResourceUseCaseFactory(membersInjector, provider);
    }
}
