/*
 * Dagger factory for SettingsViewModel: each get() builds a new view model from the provider's
 * current ProfileUseCase, then runs the members injector on it before returning it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ProfileUseCase;

public final class SettingsViewModelFactory implements Factory {
  private final MembersInjector<SettingsViewModel> membersInjector;
  private final Provider<ProfileUseCase> repositoryProvider;

  private SettingsViewModelFactory(
      MembersInjector<SettingsViewModel> membersInjector,
      Provider<ProfileUseCase> repositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored here
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SettingsViewModel(repositoryProvider.get()));
  }

  public static Factory<SettingsViewModel> create(
      MembersInjector<SettingsViewModel> membersInjector,
      Provider<ProfileUseCase> repositoryProvider) {
    return new SettingsViewModelFactory(membersInjector, repositoryProvider);
  }
}
