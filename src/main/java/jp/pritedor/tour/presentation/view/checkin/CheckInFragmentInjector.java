/*
 * Dagger members injector that fills CheckInFragment's presenter field from a Provider of
 * EventDetailViewModel. Instances come only from create; the constructor's non-null assertion runs
 * only when assertions are enabled.
 */
package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.EventDetailViewModel;

public final class CheckInFragmentInjector implements MembersInjector {
  private final Provider<EventDetailViewModel> provider;

  private CheckInFragmentInjector(Provider<EventDetailViewModel> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CheckInFragment> create(Provider<EventDetailViewModel> provider) {
    return new CheckInFragmentInjector(provider);
  }

  @Override
  public final void injectMembers(Object o) {
    CheckInFragment fragment = (CheckInFragment) o;
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once; whether that yields a new view model depends on the
    // provider's scope.
    fragment.presenter = provider.get();
  }
}
