/*
 * Supplies the ApiInterface from AppModule: create wraps the module, and get() calls
 * provideApiInterface and turns a null result into a NullPointerException.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.pritedor.tour.definition.ApiInterface;

public final class ApiInterfaceFactory implements Factory<ApiInterface> {
  private final AppModule module;

  private ApiInterfaceFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<ApiInterface> create(AppModule module) {  
    return new ApiInterfaceFactory(module);
  }

  @Override 
  public ApiInterface get() {  
    // Each call runs provideApiInterface again, which builds a new HTTP client and Retrofit
    // instance.
    return Preconditions.checkNotNull(
        module.provideApiInterface(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
