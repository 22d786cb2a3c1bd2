/*
 * Supplies PermissionRepository through RepositoryModule.providePermissionRepository, which is
 * package-private, so this factory must stay in the same package. Each get() returns a new
 * ManualRepository and turns a null result into a NullPointerException.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.pritedor.tour.data.repository.PermissionRepository;

public final class PermissionRepositoryFactory implements Factory<PermissionRepository> {
  private final RepositoryModule module;

  private PermissionRepositoryFactory(RepositoryModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<PermissionRepository> create(RepositoryModule module) {  
    return new PermissionRepositoryFactory(module);
  }

  @Override 
  public PermissionRepository get() {  
    return Preconditions.checkNotNull(
        module.providePermissionRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
