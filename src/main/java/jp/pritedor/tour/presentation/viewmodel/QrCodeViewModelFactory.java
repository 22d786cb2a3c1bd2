/*
 * Dagger factory for QrCodeViewModel: each get() constructs a new view model from the provider's
 * current use case, then applies the given members injector before returning it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.SoldOutCheckUseCase;

public final class QrCodeViewModelFactory implements Factory {
  private final MembersInjector<QrCodeViewModel> membersInjector;
  private final Provider<SoldOutCheckUseCase> repositoryProvider;

  private QrCodeViewModelFactory(
      MembersInjector<QrCodeViewModel> membersInjector,
      Provider<SoldOutCheckUseCase> repositoryProvider) {
    // These asserts run only when assertions are enabled; without them a null provider is stored
    // and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    return MembersInjectors.injectMembers(
        membersInjector, new QrCodeViewModel(repositoryProvider.get()));
  }

  public static Factory<QrCodeViewModel> create(
      MembersInjector<QrCodeViewModel> membersInjector,
      Provider<SoldOutCheckUseCase> repositoryProvider) {
    return new QrCodeViewModelFactory(membersInjector, repositoryProvider);
  }
}
