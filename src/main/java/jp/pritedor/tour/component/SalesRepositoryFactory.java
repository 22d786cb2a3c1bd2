/*
 * Produces QRCodeRepository2 objects by calling RepositoryModule.provideQRCodeRepository with an
 * OrmaDatabase and an ApiInterface from providers. Instances come only from create. Every get call
 * re-reads both providers and calls the module again, with no caching in this class.
 */
package jp.pritedor.tour.component;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.QRCodeRepository2;
import jp.pritedor.tour.definition.ApiInterface;

public final class SalesRepositoryFactory implements Factory<QRCodeRepository2> {
    private final RepositoryModule module;
    private final Provider<OrmaDatabase> database;
    private final Provider<ApiInterface> apiService;

    private SalesRepositoryFactory(RepositoryModule module,
                                   Provider<OrmaDatabase> database,
                                   Provider<ApiInterface> apiService) {
        // These null checks take effect only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert database != null;
        this.database = database;
        assert apiService != null;
        this.apiService = apiService;
    }

    @Override
    public QRCodeRepository2 get() {
        // The database provider is read before apiService, and a null return from the module
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideQRCodeRepository(database.get(), apiService.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QRCodeRepository2> create(RepositoryModule module,
                                                    Provider<OrmaDatabase> database,
                                                    Provider<ApiInterface> apiService) {
        return new SalesRepositoryFactory(module, database, apiService);
    }
}
