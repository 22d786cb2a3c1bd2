/*
 * Supplies AuthRepository by passing the OrmaDatabase from its provider to
 * RepositoryModule.provideAuthRepository. create wires up the module and the provider, and each
 * get() builds a new QrCodeRepositoryImpl.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.AuthRepository;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final RepositoryModule module;
  private final Provider<OrmaDatabase> database;

  private AuthRepositoryFactory(RepositoryModule module, Provider<OrmaDatabase> database) {  
    // assert checks run only when assertions are enabled; otherwise a null argument is stored as
    // it is.
    assert module != null;
    this.module = module;
    assert database != null;
    this.database = database;
  }

  public static Factory<AuthRepository> create(
      RepositoryModule module, Provider<OrmaDatabase> database) {  
    return new AuthRepositoryFactory(module, database);
  }

  @Override 
  public AuthRepository get() {  
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAuthRepository(database.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
