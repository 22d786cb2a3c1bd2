/*
 * Supplies LocationRepository by handing RepositoryModule.provideLocationRepository an
 * OrmaDatabase and an ApiInterface drawn from their providers. create wires these together, and
 * each get() call draws both again and yields a new CheckInRepository.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.LocationRepository;
import jp.pritedor.tour.definition.ApiInterface;

public final class LocationRepositoryFactory implements Factory<LocationRepository> {
  private final RepositoryModule module;
  private final Provider<OrmaDatabase> database;
  private final Provider<ApiInterface> apiInterface;

  private LocationRepositoryFactory(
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

  public static Factory<LocationRepository> create(
      RepositoryModule module,
      Provider<OrmaDatabase> database,
      Provider<ApiInterface> apiInterface) {  
    return new LocationRepositoryFactory(module, database, apiInterface);
  }

  @Override 
  public LocationRepository get() {  
    // Both providers are asked before the module method runs; a null result is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationRepository(
            database.get(),
            apiInterface.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
