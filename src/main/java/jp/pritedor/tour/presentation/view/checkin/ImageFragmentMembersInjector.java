package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.SimpleTicketViewModel;

/**
 * Dagger members injector that fills ImageFragment.presenter from a SimpleTicketViewModel
 * provider, calling get() on each inject. The constructor asserts the provider is non-null only
 * when assertions are enabled. A null instance is rejected with a NullPointerException.
 */
public final class ImageFragmentMembersInjector implements MembersInjector<ImageFragment> {
  private final Provider<SimpleTicketViewModel> options0Provider;

  private ImageFragmentMembersInjector(Provider<SimpleTicketViewModel> options0Provider) {
    assert options0Provider != null;
    this.options0Provider = options0Provider;
  }

  public static MembersInjector<ImageFragment> create(
      Provider<SimpleTicketViewModel> options0Provider) {
    return new ImageFragmentMembersInjector(options0Provider);
  }

  @Override
  public void injectMembers(ImageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = options0Provider.get();
  }
}
