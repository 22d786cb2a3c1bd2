/*
 * Dagger members injector that fills GoodsListFragment.orderPresenter from a provider, calling
 * get() on each inject. create is the factory, and the constructor asserts that the provider is
 * non-null when assertions are enabled. A null instance is rejected with a NullPointerException.
 */
package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.OrderSummaryPresenter;

public final class GoodsListFragmentMembersInjector implements MembersInjector<GoodsListFragment> {
  private final Provider<OrderSummaryPresenter> options0Provider;

  private GoodsListFragmentMembersInjector(Provider<OrderSummaryPresenter> options0Provider) {
    assert options0Provider != null;
    this.options0Provider = options0Provider;
  }

  public static MembersInjector<GoodsListFragment> create(
      Provider<OrderSummaryPresenter> options0Provider) {
    return new GoodsListFragmentMembersInjector(options0Provider);
  }

  @Override
  public void injectMembers(GoodsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderPresenter = options0Provider.get();
  }
}
