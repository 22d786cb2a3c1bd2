/*
 * Dagger members injector that sets DrawerFragment's presenter and tracker fields from two
 * providers. The constructor asserts that both providers are non-null, which is checked only with
 * assertions enabled, and is reached only through create. injectMembers throws
 * NullPointerException for a null fragment before reading either provider.
 */
package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.MenuPresenter;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;

public final class DrawerFragmentInjector implements MembersInjector {
  private final Provider<MenuPresenter> presenterProvider;
  private final Provider<CacheViewModel> trackerProvider;

  private DrawerFragmentInjector(Provider<MenuPresenter> provider, Provider<CacheViewModel> provider2) {
    assert provider != null;
    this.presenterProvider = provider;
    assert provider2 != null;
    this.trackerProvider = provider2;
  }

  public static MembersInjector<DrawerFragment> create(Provider<MenuPresenter> provider, Provider<CacheViewModel> provider2) {
    return new DrawerFragmentInjector(provider, provider2);
  }

  @Override
  public final void injectMembers(Object o) {
    DrawerFragment fragment = (DrawerFragment) o;
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Filled in order: presenter first, then tracker.
    fragment.presenter = presenterProvider.get();
    fragment.tracker = trackerProvider.get();
  }
}
