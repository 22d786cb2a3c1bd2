/*
 * Builds SalesScheduleRepository instances for injection by handing an OrmaDatabase and a
 * PermissionRepository, both taken from providers, to
 * RepositoryModule.provideSalesScheduleRepository. The private constructor forces construction
 * through create. get repeats the provider lookups and the module call every time and caches
 * nothing itself.
 */
package jp.pritedor.tour.component;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.PermissionRepository;
import jp.pritedor.tour.data.repository.SalesScheduleRepository;

public final class ProductRepositoryFactory implements Factory<SalesScheduleRepository> {
    private final RepositoryModule module;
    private final Provider<OrmaDatabase> database;
    private final Provider<PermissionRepository> cacheStore;

    private ProductRepositoryFactory(RepositoryModule module,
                                     Provider<OrmaDatabase> database,
                                     Provider<PermissionRepository> cacheStore) {
        // These asserts reject null arguments only when assertions are enabled at runtime.
        assert module != null;
        this.module = module;
        assert database != null;
        this.database = database;
        assert cacheStore != null;
        this.cacheStore = cacheStore;
    }

    @Override
    public SalesScheduleRepository get() {
        // Arguments are fetched in order, database before cacheStore, and a null repository from
        // the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideSalesScheduleRepository(database.get(), cacheStore.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SalesScheduleRepository> create(RepositoryModule module,
                                                          Provider<OrmaDatabase> database,
                                                          Provider<PermissionRepository> cacheStore) {
        return new ProductRepositoryFactory(module, database, cacheStore);
    }
}
