/*
 * Supplies SearchRepository by passing the OrmaDatabase and ApiInterface from their providers to
 * RepositoryModule.provideSearchRepository. create wires up the module and both providers, and
 * get() asks the providers again on every call, so each call returns a new
 * InformationRepositoryImpl built from whatever they supply.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.definition.ApiInterface;

public final class SearchRepositoryFactory implements Factory<SearchRepository> {
  private final RepositoryModule module;
  private final Provider<OrmaDatabase> database;
  private final Provider<ApiInterface> apiInterface;

  private SearchRepositoryFactory(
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

  public static Factory<SearchRepository> create(
      RepositoryModule module,
      Provider<OrmaDatabase> database,
      Provider<ApiInterface> apiInterface) {  
    return new SearchRepositoryFactory(module, database, apiInterface);
  }

  @Override 
  public SearchRepository get() {  
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSearchRepository(
            database.get(),
            apiInterface.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
