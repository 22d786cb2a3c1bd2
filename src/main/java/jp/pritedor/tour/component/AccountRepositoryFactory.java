/*
 * Supplies AccountRepository instances by delegating to RepositoryModule.provideAccountRepository;
 * create wraps a module, and each get() call asks the module again.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.pritedor.tour.data.repository.AccountRepository;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  private final RepositoryModule module;

  private AccountRepositoryFactory(RepositoryModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<AccountRepository> create(RepositoryModule module) {  
    return new AccountRepositoryFactory(module);
  }

  @Override 
  public AccountRepository get() {  
    // No caching happens here, so every call yields a fresh ValidationRepository from the module;
    // a null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAccountRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
