/*
 * Dagger factory for CacheViewModel: each get() builds a new instance from the provider's current
 * PurchaseViewModel, then runs the members injector on it before returning it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.PurchaseViewModel;

public final class CacheViewModelFactory implements Factory {
  private final MembersInjector<CacheViewModel> membersInjector;
  private final Provider<PurchaseViewModel> repositoryProvider;

  private CacheViewModelFactory(
      MembersInjector<CacheViewModel> membersInjector,
      Provider<PurchaseViewModel> repositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored here
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CacheViewModel(repositoryProvider.get()));
  }

  public static Factory<CacheViewModel> create(
      MembersInjector<CacheViewModel> membersInjector,
      Provider<PurchaseViewModel> repositoryProvider) {
    return new CacheViewModelFactory(membersInjector, repositoryProvider);
  }
}
