/*
 * Supplies GoodsRepository2 by taking an OrmaDatabase and an ApiInterface from their providers and
 * passing both to RepositoryModule.provideGoodsRepository. create wires up the module and
 * providers, and get() asks each provider again on every call, so any reuse of the database or
 * client depends on those providers.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.definition.ApiInterface;

public final class GoodsRepositoryFactory implements Factory<GoodsRepository2> {
  private final RepositoryModule module;
  private final Provider<OrmaDatabase> database;
  private final Provider<ApiInterface> apiInterface;

  private GoodsRepositoryFactory(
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

  public static Factory<GoodsRepository2> create(
      RepositoryModule module,
      Provider<OrmaDatabase> database,
      Provider<ApiInterface> apiInterface) {  
    return new GoodsRepositoryFactory(module, database, apiInterface);
  }

  @Override 
  public GoodsRepository2 get() {  
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // handed on as a null dependency.
    return Preconditions.checkNotNull(
        module.provideGoodsRepository(
            database.get(),
            apiInterface.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
