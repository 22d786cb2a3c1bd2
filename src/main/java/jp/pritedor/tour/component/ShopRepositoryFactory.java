/*
 * Supplies ShopRepository by passing an OrmaDatabase and an ApiInterface from their providers to
 * RepositoryModule.provideShopRepository. create wires up the module and providers, and get() asks
 * both providers on every call and yields a new TokenRepositoryImpl each time.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.ShopRepository;
import jp.pritedor.tour.definition.ApiInterface;

public final class ShopRepositoryFactory implements Factory<ShopRepository> {
  private final RepositoryModule module;
  private final Provider<OrmaDatabase> database;
  private final Provider<ApiInterface> apiInterface;

  private ShopRepositoryFactory(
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

  public static Factory<ShopRepository> create(
      RepositoryModule module,
      Provider<OrmaDatabase> database,
      Provider<ApiInterface> apiInterface) {  
    return new ShopRepositoryFactory(module, database, apiInterface);
  }

  @Override 
  public ShopRepository get() {  
    // The module itself swaps the order to API client first when it builds TokenRepositoryImpl; a
    // null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideShopRepository(
            database.get(),
            apiInterface.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
