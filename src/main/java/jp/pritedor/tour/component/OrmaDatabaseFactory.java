/*
 * Supplies the OrmaDatabase from AppModule: get() returns the module's single database field,
 * built in AppModule's constructor, and throws NullPointerException if that field is null.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.pritedor.tour.data.entity.OrmaDatabase;

public final class OrmaDatabaseFactory implements Factory<OrmaDatabase> {
  private final AppModule module;

  private OrmaDatabaseFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<OrmaDatabase> create(AppModule module) {  
    return new OrmaDatabaseFactory(module);
  }

  @Override 
  public OrmaDatabase get() {  
    return Preconditions.checkNotNull(
        module.provideDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
