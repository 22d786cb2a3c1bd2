/*
 * Builds EventDetailViewModel instances for dependency injection. Each get call pulls one instance
 * from each of three providers: a ListViewModel, an ItemUseCase and a ResourceCache. It passes
 * them to the constructor in that order and then applies the members injector to the new object
 * before returning it.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.checkout.ListViewModel;
import jp.pritedor.tour.checkout.ResourceCache;

public final class HomePresenterFactory implements Factory<EventDetailViewModel> {
  private final MembersInjector<EventDetailViewModel> membersInjector;

  private final Provider<ListViewModel> listViewModelProvider;

  private final Provider<ItemUseCase> menuRepositoryProvider;

  private final Provider<ResourceCache> cacheRepositoryProvider;

  private HomePresenterFactory(
      MembersInjector<EventDetailViewModel> membersInjector,
      Provider<ListViewModel> listViewModelProvider,
      Provider<ItemUseCase> menuRepositoryProvider,
      Provider<ResourceCache> cacheRepositoryProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise null
    // providers are stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert listViewModelProvider != null;
    this.listViewModelProvider = listViewModelProvider;
    assert menuRepositoryProvider != null;
    this.menuRepositoryProvider = menuRepositoryProvider;
    assert cacheRepositoryProvider != null;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public EventDetailViewModel get() {
    // Each provider's get is called anew on every call, so whether the view models share
    // dependencies depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EventDetailViewModel(
            listViewModelProvider.get(), menuRepositoryProvider.get(), cacheRepositoryProvider.get()));
  }

  /**
   * This is the only way to obtain the factory; the arguments pass straight through to the private
   * constructor.
   */
  public static Factory<EventDetailViewModel> create(
      MembersInjector<EventDetailViewModel> membersInjector,
      Provider<ListViewModel> listViewModelProvider,
      Provider<ItemUseCase> menuRepositoryProvider,
      Provider<ResourceCache> cacheRepositoryProvider) {
    return new HomePresenterFactory(
        membersInjector, listViewModelProvider, menuRepositoryProvider, cacheRepositoryProvider);
  }
}
