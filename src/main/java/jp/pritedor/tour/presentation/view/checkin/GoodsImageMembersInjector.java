/*
 * Sets a GoodsImageFragment's presenter field from its provider, taking a fresh get on each call.
 * A null fragment is rejected with a NullPointerException.
 */
package jp.pritedor.tour.presentation.view.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.checkin.ContentPresenter;

public final class GoodsImageMembersInjector implements MembersInjector<GoodsImageFragment> {
  private final Provider<ContentPresenter> presenterProvider;

  private GoodsImageMembersInjector(Provider<ContentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GoodsImageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The package-private field is assigned directly, so this class must stay in the fragment's
    // package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<GoodsImageFragment> create(
      Provider<ContentPresenter> presenterProvider) {
    return new GoodsImageMembersInjector(presenterProvider);
  }
}
