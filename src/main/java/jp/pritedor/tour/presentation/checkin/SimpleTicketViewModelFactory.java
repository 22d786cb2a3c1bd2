/*
 * Dagger-style factory built only through create, since the constructor is private; get asks the
 * ResourceCache provider anew on every call, so whether view models share one cache depends on
 * that provider's scope.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ResourceCache;

/**
 * Builds a SimpleTicketViewModel for each get(); the members injector runs on the finished object.
 */
public final class SimpleTicketViewModelFactory implements Factory<SimpleTicketViewModel> {
  private final MembersInjector<SimpleTicketViewModel> membersInjector;

  private final Provider<ResourceCache> resourceCacheProvider;

  private SimpleTicketViewModelFactory(
      MembersInjector<SimpleTicketViewModel> membersInjector,
      Provider<ResourceCache> resourceCacheProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled; otherwise a null
    // is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert resourceCacheProvider != null;
    this.resourceCacheProvider = resourceCacheProvider;
  }

  @Override
  public SimpleTicketViewModel get() {
    // The constructor adds the provided cache to the view model's disposables before any members
    // are injected.
    return MembersInjectors.injectMembers(membersInjector, new SimpleTicketViewModel(resourceCacheProvider.get()));
  }

  public static Factory<SimpleTicketViewModel> create(
      MembersInjector<SimpleTicketViewModel> membersInjector,
      Provider<ResourceCache> resourceCacheProvider) {
    return new SimpleTicketViewModelFactory(membersInjector, resourceCacheProvider);
  }
}
