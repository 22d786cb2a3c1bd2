/*
 * Sets GoodsViewModel's two public use case fields from providers after the instance exists; a
 * factory applies it to each view model it builds.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.SoldOutCheckUseCase;

public final class GoodsViewModelMembersInjector implements MembersInjector {
  private final Provider<QrCodeUseCase> goodsProvider;
  private final Provider<SoldOutCheckUseCase> listProvider;

  private GoodsViewModelMembersInjector(
      Provider<QrCodeUseCase> goodsProvider,
      Provider<SoldOutCheckUseCase> listProvider) {
    assert goodsProvider != null;
    this.goodsProvider = goodsProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
  }

  @Override
  public final void injectMembers(Object target) {
    GoodsViewModel instance = (GoodsViewModel) target;
    // A null target fails with NullPointerException, and a target of another type fails earlier
    // with ClassCastException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces the instances the constructor received and registered in disposables with whatever
    // each provider returns on this call.
    instance.goodsUseCase = goodsProvider.get();
    instance.listUseCase = listProvider.get();
  }

  public static MembersInjector<GoodsViewModel> create(
      Provider<QrCodeUseCase> goodsProvider,
      Provider<SoldOutCheckUseCase> listProvider) {
    return new GoodsViewModelMembersInjector(goodsProvider, listProvider);
  }
}
