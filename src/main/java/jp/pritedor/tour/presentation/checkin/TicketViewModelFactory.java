/*
 * Dagger-style factory built only through create: get asks both providers anew on each call and
 * passes the ItemUseCase before the ResourceCache, matching the constructor's parameter order, so
 * any sharing of those objects depends on each provider's scope.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.checkout.ResourceCache;

/**
 * Builds a TicketViewModel for each get(); the members injector runs on the finished object.
 */
public final class TicketViewModelFactory implements Factory<TicketViewModel> {
  private final MembersInjector<TicketViewModel> membersInjector;

  private final Provider<ItemUseCase> itemUseCaseProvider;

  private final Provider<ResourceCache> resourceCacheProvider;

  private TicketViewModelFactory(
      MembersInjector<TicketViewModel> membersInjector,
      Provider<ItemUseCase> itemUseCaseProvider,
      Provider<ResourceCache> resourceCacheProvider) {
    // The asserts reject nulls only when assertions are enabled; without them a null provider is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert itemUseCaseProvider != null;
    this.itemUseCaseProvider = itemUseCaseProvider;
    assert resourceCacheProvider != null;
    this.resourceCacheProvider = resourceCacheProvider;
  }

  @Override
  public TicketViewModel get() {
    // The new view model adds both fetched objects to its own disposables, so each one built here
    // holds the instances it was given.
    return MembersInjectors.injectMembers(membersInjector, new TicketViewModel(itemUseCaseProvider.get(), resourceCacheProvider.get()));
  }

  public static Factory<TicketViewModel> create(
      MembersInjector<TicketViewModel> membersInjector,
      Provider<ItemUseCase> itemUseCaseProvider,
      Provider<ResourceCache> resourceCacheProvider) {
    return new TicketViewModelFactory(membersInjector, itemUseCaseProvider, resourceCacheProvider);
  }
}
