/*
 * Builds MenuPresenter instances for dependency injection. Each get call takes a SettingUseCase
 * from its provider and passes it to the presenter's constructor, which also adds it to the
 * presenter's disposables. The members injector is then applied to the new object. Factories are
 * obtained only through create.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.SettingUseCase;

public final class MenuPresenterFactory implements Factory<MenuPresenter> {
  private final MembersInjector<MenuPresenter> membersInjector;

  private final Provider<SettingUseCase> menuRepositoryProvider;

  private MenuPresenterFactory(
      MembersInjector<MenuPresenter> membersInjector,
      Provider<SettingUseCase> menuRepositoryProvider) {
    // These asserts are checked only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert menuRepositoryProvider != null;
    this.menuRepositoryProvider = menuRepositoryProvider;
  }

  @Override
  public MenuPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MenuPresenter(menuRepositoryProvider.get()));
  }

  public static Factory<MenuPresenter> create(
      MembersInjector<MenuPresenter> membersInjector,
      Provider<SettingUseCase> menuRepositoryProvider) {
    return new MenuPresenterFactory(membersInjector, menuRepositoryProvider);
  }
}
