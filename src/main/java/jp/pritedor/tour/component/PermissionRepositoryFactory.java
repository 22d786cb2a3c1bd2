package jp.pritedor.tour.component;

import dagger.a.b;
import dagger.a.d;

import jp.pritedor.tour.data.repository.PermissionRepository;

/**
 * Dagger factory for PermissionRepository. It takes no providers, and each get builds a new
 * instance.
 */
public final class PermissionRepositoryFactory implements b<PermissionRepository> {
  private final RepositoryModule module;

  private PermissionRepositoryFactory(RepositoryModule module) {  
    assert module != null;
    this.module = module;
  }

  public static b<PermissionRepository> create(RepositoryModule module) {  
    return new PermissionRepositoryFactory(module);
  }

  @Override 
  public PermissionRepository get() {  
    return d.a(
        module.providePermissionRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
