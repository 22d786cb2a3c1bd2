/*
 * Dagger factory for ShopViewModel: each get() asks both providers once, builds a new view model
 * and applies the members injector before returning it. Instances come only from create, because
 * the constructor is private.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.checkout.ResourceCache;

public final class ShopViewModelFactory implements Factory {
  private final MembersInjector<ShopViewModel> membersInjector;
  private final Provider<ItemUseCase> firstProvider;
  private final Provider<ResourceCache> secondProvider;

  private ShopViewModelFactory(
      MembersInjector<ShopViewModel> membersInjector,
      Provider<ItemUseCase> firstProvider,
      Provider<ResourceCache> secondProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider passes here
    // and fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert firstProvider != null;
    this.firstProvider = firstProvider;
    assert secondProvider != null;
    this.secondProvider = secondProvider;
  }

  @Override
  public final Object get() {
    // Argument order matches the constructor: ItemUseCase first, ResourceCache second.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ShopViewModel(firstProvider.get(), secondProvider.get()));
  }

  public static Factory<ShopViewModel> create(
      MembersInjector<ShopViewModel> membersInjector,
      Provider<ItemUseCase> firstProvider,
      Provider<ResourceCache> secondProvider) {
    return new ShopViewModelFactory(membersInjector, firstProvider, secondProvider);
  }
}
