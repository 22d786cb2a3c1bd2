/*
 * Creates ResourceCache instances from a SalesVenueRepository provider: get() constructs a new
 * ResourceCache around the repository, applies the members injector and returns the injected
 * object. create() is the public entry point because the constructor is private, and the null
 * asserts are active only when assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.SalesVenueRepository;

public final class ResourceCacheFactory implements Factory {
    private final MembersInjector<ResourceCache> membersInjector;
    private final Provider<SalesVenueRepository> provider;

    private ResourceCacheFactory(MembersInjector<ResourceCache> membersInjector,
                                  Provider<SalesVenueRepository> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (ResourceCache) MembersInjectors.injectMembers(
                this.membersInjector, new ResourceCache(this.provider.get()));
    }

    public static Factory<ResourceCache> create(MembersInjector<ResourceCache> membersInjector,
                                                Provider<SalesVenueRepository> provider) {
        return new ResourceCacheFactory(membersInjector, provider);
    }
}
