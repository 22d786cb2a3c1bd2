/*
 * Dagger factory that creates a new CheckinViewModel on each get() and runs the members injector
 * on it. It takes a fresh ListViewModel and ResourceCache from their providers for every instance.
 * Instances are made only through create.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ListViewModel;
import jp.pritedor.tour.checkout.ResourceCache;

/**
 * Builds a CheckinViewModel for each get(); the members injector runs on the finished object.
 */
public final class CheckinViewModelFactory implements Factory<CheckinViewModel> {
  private final MembersInjector<CheckinViewModel> membersInjector;

  private final Provider<ListViewModel> listViewModelProvider;

  private final Provider<ResourceCache> resourceCacheProvider;

  private CheckinViewModelFactory(
      MembersInjector<CheckinViewModel> membersInjector,
      Provider<ListViewModel> listViewModelProvider,
      Provider<ResourceCache> resourceCacheProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert listViewModelProvider != null;
    this.listViewModelProvider = listViewModelProvider;
    assert resourceCacheProvider != null;
    this.resourceCacheProvider = resourceCacheProvider;
  }

  @Override
  public CheckinViewModel get() {
    // Constructor injection happens first, then field injection; injectMembers hands back the same
    // instance.
    return MembersInjectors.injectMembers(membersInjector, new CheckinViewModel(listViewModelProvider.get(), resourceCacheProvider.get()));
  }

  public static Factory<CheckinViewModel> create(
      MembersInjector<CheckinViewModel> membersInjector,
      Provider<ListViewModel> listViewModelProvider,
      Provider<ResourceCache> resourceCacheProvider) {
    return new CheckinViewModelFactory(membersInjector, listViewModelProvider, resourceCacheProvider);
  }
}
