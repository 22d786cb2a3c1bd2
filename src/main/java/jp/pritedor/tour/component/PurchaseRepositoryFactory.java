/*
 * Supplies PurchaseRepository by passing an OrmaDatabase and an ApiInterface, each taken from its
 * provider, to RepositoryModule.providePurchaseRepository. create stores the module and both
 * providers, and get() draws fresh values from them on every call, producing a new
 * ConcertRepositoryImpl each time.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.PurchaseRepository;
import jp.pritedor.tour.definition.ApiInterface;

public final class PurchaseRepositoryFactory implements Factory<PurchaseRepository> {
  private final RepositoryModule module;
  private final Provider<OrmaDatabase> database;
  private final Provider<ApiInterface> apiInterface;

  private PurchaseRepositoryFactory(
      RepositoryModule module,
      Provider<OrmaDatabase> database,
      Provider<ApiInterface> apiInterface) {  
    assert module != null;
    this.module = module;
    assert database != null;
    this.database = database;
    assert apiInterface != null;
    this.apiInterface = apiInterface;
  }

  public static Factory<PurchaseRepository> create(
      RepositoryModule module,
      Provider<OrmaDatabase> database,
      Provider<ApiInterface> apiInterface) {  
    return new PurchaseRepositoryFactory(module, database, apiInterface);
  }

  @Override 
  public PurchaseRepository get() {  
    // Database first and API client second, matching the module method's parameters; a null result
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePurchaseRepository(
            database.get(),
            apiInterface.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
