/*
 * Supplies SalesVenueRepository instances by passing an ApiInterface and an OrmaDatabase, both
 * taken from injected providers, to RepositoryModule.provideSalesVenueRepository. The constructor
 * is private, so callers build the factory through create and then call get once for each instance
 * they need.
 */
package jp.pritedor.tour.component;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.SalesVenueRepository;
import jp.pritedor.tour.definition.ApiInterface;

public final class ApiRepositoryFactory implements Factory<SalesVenueRepository> {
    private final RepositoryModule module;
    private final Provider<ApiInterface> apiService;
    private final Provider<OrmaDatabase> database;

    private ApiRepositoryFactory(RepositoryModule module,
                                 Provider<ApiInterface> apiService,
                                 Provider<OrmaDatabase> database) {
        // These null checks run only when Java assertions are enabled; otherwise a null argument
        // is stored and fails later, in get.
        assert module != null;
        this.module = module;
        assert apiService != null;
        this.apiService = apiService;
        assert database != null;
        this.database = database;
    }

    @Override
    public SalesVenueRepository get() {
        // Each call asks both providers again, apiService first and then database, and turns a
        // null result from the module into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideSalesVenueRepository(apiService.get(), database.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SalesVenueRepository> create(RepositoryModule module,
                                                       Provider<ApiInterface> apiService,
                                                       Provider<OrmaDatabase> database) {
        return new ApiRepositoryFactory(module, apiService, database);
    }
}
