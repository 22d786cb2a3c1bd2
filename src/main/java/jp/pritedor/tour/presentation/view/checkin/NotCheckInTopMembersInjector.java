package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.CheckinViewModel;

/**
 * Dagger members injector that fills NotCheckInTopFragment.presenter from a CheckinViewModel
 * provider, calling get() on each inject. The constructor asserts the provider is non-null only
 * when assertions are enabled. A null instance is rejected with a NullPointerException.
 */
public final class NotCheckInTopMembersInjector implements MembersInjector<NotCheckInTopFragment> {
  private final Provider<CheckinViewModel> options0Provider;

  private NotCheckInTopMembersInjector(Provider<CheckinViewModel> options0Provider) {
    assert options0Provider != null;
    this.options0Provider = options0Provider;
  }

  public static MembersInjector<NotCheckInTopFragment> create(
      Provider<CheckinViewModel> options0Provider) {
    return new NotCheckInTopMembersInjector(options0Provider);
  }

  @Override
  public void injectMembers(NotCheckInTopFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = options0Provider.get();
  }
}
