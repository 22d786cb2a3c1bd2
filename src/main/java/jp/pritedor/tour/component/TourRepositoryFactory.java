/*
 * Creates InstanceIdRepository objects for injection by passing an OrmaDatabase and an
 * ApiInterface, both pulled from providers, to RepositoryModule.provideInstanceIdRepository. The
 * factory is built only through the static create method. Each get call repeats both lookups and
 * the module call, keeping nothing between calls.
 */
package jp.pritedor.tour.component;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.definition.ApiInterface;

public final class TourRepositoryFactory implements Factory<InstanceIdRepository> {
    private final RepositoryModule module;
    private final Provider<OrmaDatabase> database;
    private final Provider<ApiInterface> apiService;

    private TourRepositoryFactory(RepositoryModule module,
                                  Provider<OrmaDatabase> database,
                                  Provider<ApiInterface> apiService) {
        // These asserts check the arguments for null only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert database != null;
        this.database = database;
        assert apiService != null;
        this.apiService = apiService;
    }

    @Override
    public InstanceIdRepository get() {
        // The arguments are evaluated database first, then apiService, and a null repository turns
        // into a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideInstanceIdRepository(database.get(), apiService.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InstanceIdRepository> create(RepositoryModule module,
                                                       Provider<OrmaDatabase> database,
                                                       Provider<ApiInterface> apiService) {
        return new TourRepositoryFactory(module, database, apiService);
    }
}
