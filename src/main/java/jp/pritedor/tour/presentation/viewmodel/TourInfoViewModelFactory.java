/*
 * Dagger factory for TourInfoViewModel: each get() asks both providers once and builds a new view
 * model, then applies the members injector before returning it. Instances come only from create,
 * because the constructor is private.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.ConfigUseCase;

public final class TourInfoViewModelFactory implements Factory {
  private final MembersInjector<TourInfoViewModel> membersInjector;
  private final Provider<ConfigUseCase> productProvider;
  private final Provider<Component2> configProvider;

  private TourInfoViewModelFactory(
      MembersInjector<TourInfoViewModel> membersInjector,
      Provider<ConfigUseCase> productProvider,
      Provider<Component2> configProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert productProvider != null;
    this.productProvider = productProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // ConfigUseCase goes first and Component2 second, matching the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TourInfoViewModel(productProvider.get(), configProvider.get()));
  }

  public static Factory<TourInfoViewModel> create(
      MembersInjector<TourInfoViewModel> membersInjector,
      Provider<ConfigUseCase> productProvider,
      Provider<Component2> configProvider) {
    return new TourInfoViewModelFactory(membersInjector, productProvider, configProvider);
  }
}
