/*
 * Dagger factory for InfoViewModel: each get() pulls one ResourceSyncUseCase and one Component2
 * from their providers and builds a new view model. It passes the view model through the members
 * injector before returning it. create is the only way to obtain the factory because the
 * constructor is private.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.checkout.ResourceSyncUseCase;

public final class InfoViewModelFactory implements Factory {
  private final MembersInjector<InfoViewModel> membersInjector;
  private final Provider<ResourceSyncUseCase> repositoryProvider;
  private final Provider<Component2> configProvider;

  private InfoViewModelFactory(
      MembersInjector<InfoViewModel> membersInjector,
      Provider<ResourceSyncUseCase> repositoryProvider,
      Provider<Component2> configProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails only in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // Positional arguments: ResourceSyncUseCase first, Component2 second.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InfoViewModel(repositoryProvider.get(), configProvider.get()));
  }

  public static Factory<InfoViewModel> create(
      MembersInjector<InfoViewModel> membersInjector,
      Provider<ResourceSyncUseCase> repositoryProvider,
      Provider<Component2> configProvider) {
    return new InfoViewModelFactory(membersInjector, repositoryProvider, configProvider);
  }
}
