package jp.pritedor.tour.component;

import dagger.a.b;
import dagger.a.d;

import jp.pritedor.tour.definition.ApiInterface;

public final class ApiInterfaceFactory implements b<ApiInterface> {
  private final AppModule module;

  private ApiInterfaceFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  public static b<ApiInterface> create(AppModule module) {  
    return new ApiInterfaceFactory(module);
  }

  @Override 
  public ApiInterface get() {  
    return d.a(
        module.provideApiInterface(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
