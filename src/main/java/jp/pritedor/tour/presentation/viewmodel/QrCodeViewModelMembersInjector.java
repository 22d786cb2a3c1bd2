/*
 * Assigns QrCodeViewModel's public repository field from a provider after the instance has been
 * constructed.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.SoldOutCheckUseCase;

public final class QrCodeViewModelMembersInjector implements MembersInjector {
  private final Provider<SoldOutCheckUseCase> repositoryProvider;

  private QrCodeViewModelMembersInjector(Provider<SoldOutCheckUseCase> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final void injectMembers(Object target) {
    QrCodeViewModel instance = (QrCodeViewModel) target;
    // A null target fails with NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites the use case the constructor stored and registered in disposables with this
    // provider's current result.
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<QrCodeViewModel> create(
      Provider<SoldOutCheckUseCase> repositoryProvider) {
    return new QrCodeViewModelMembersInjector(repositoryProvider);
  }
}
