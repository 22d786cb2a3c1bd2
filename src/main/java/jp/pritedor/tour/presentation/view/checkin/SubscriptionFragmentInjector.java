/*
 * Dagger members injector that sets CheckInPopupFragment's presenter to a TicketViewModel from its
 * provider. Instances come only from create; the constructor's null assertion runs only with
 * assertions enabled, and a null fragment throws NullPointerException.
 */
package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.TicketViewModel;

public final class SubscriptionFragmentInjector implements MembersInjector {
  private final Provider<TicketViewModel> provider;

  private SubscriptionFragmentInjector(Provider<TicketViewModel> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CheckInPopupFragment> create(Provider<TicketViewModel> provider) {
    return new SubscriptionFragmentInjector(provider);
  }

  @Override
  public final void injectMembers(Object o) {
    CheckInPopupFragment fragment = (CheckInPopupFragment) o;
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes one get() from the provider.
    fragment.presenter = provider.get();
  }
}
