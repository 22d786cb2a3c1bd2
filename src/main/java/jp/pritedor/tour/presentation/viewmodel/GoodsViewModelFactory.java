/*
 * Dagger factory for GoodsViewModel: get() asks each provider once and passes the QR code use
 * case, then the sold-out check use case, to the constructor in that order. It runs the members
 * injector on the new instance before returning it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase;

public final class GoodsViewModelFactory implements Factory {
  private final MembersInjector<GoodsViewModel> membersInjector;
  private final Provider<QrCodeUseCase> goodsProvider;
  private final Provider<SoldOutCheckUseCase> listProvider;

  private GoodsViewModelFactory(
      MembersInjector<GoodsViewModel> membersInjector,
      Provider<QrCodeUseCase> goodsProvider,
      Provider<SoldOutCheckUseCase> listProvider) {
    // These asserts are active only with assertions enabled, so null providers may otherwise pass
    // construction.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goodsProvider != null;
    this.goodsProvider = goodsProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
  }

  @Override
  public final Object get() {
    // Members injection runs after the constructor, so both use case fields may be assigned a
    // second time.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GoodsViewModel(goodsProvider.get(), listProvider.get()));
  }

  public static Factory<GoodsViewModel> create(
      MembersInjector<GoodsViewModel> membersInjector,
      Provider<QrCodeUseCase> goodsProvider,
      Provider<SoldOutCheckUseCase> listProvider) {
    return new GoodsViewModelFactory(membersInjector, goodsProvider, listProvider);
  }
}
