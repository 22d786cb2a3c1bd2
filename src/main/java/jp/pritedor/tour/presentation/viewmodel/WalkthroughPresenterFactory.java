/*
 * Dagger factory for DetailPresenter: each get() asks all five providers once, passes their values
 * to the DetailPresenter constructor, then applies the members injector before returning the
 * presenter. The provider field names do not follow the types they hold. The argument order is
 * therefore fixed by type: CacheUseCase, ProfileUseCase, ResourceUseCase, QrCodeUseCase, then
 * TourPresenter.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.CacheUseCase;
import jp.pritedor.tour.checkout.ProfileUseCase;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.ResourceUseCase;
import jp.pritedor.tour.checkout.TourPresenter;

public final class WalkthroughPresenterFactory implements Factory {
  private final MembersInjector<DetailPresenter> membersInjector;
  private final Provider<CacheUseCase> walkthroughProvider;
  private final Provider<ProfileUseCase> repositoryProvider;
  private final Provider<ResourceUseCase> settingsProvider;
  private final Provider<QrCodeUseCase> tourProvider;
  private final Provider<TourPresenter> cacheProvider;

  private WalkthroughPresenterFactory(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<CacheUseCase> walkthroughProvider,
      Provider<ProfileUseCase> repositoryProvider,
      Provider<ResourceUseCase> settingsProvider,
      Provider<QrCodeUseCase> tourProvider,
      Provider<TourPresenter> cacheProvider) {
    // Each assert runs only when assertions are enabled; without them a null provider is accepted
    // and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert walkthroughProvider != null;
    this.walkthroughProvider = walkthroughProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert tourProvider != null;
    this.tourProvider = tourProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // A new DetailPresenter is built per call. Each type appears once, so any change to this
    // argument list must track the DetailPresenter constructor's parameter order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DetailPresenter(
            walkthroughProvider.get(),
            repositoryProvider.get(),
            settingsProvider.get(),
            tourProvider.get(),
            cacheProvider.get()));
  }

  /**
   * create is the only way to get an instance because the constructor is private; its parameters
   * follow the same order as the fields.
   */
  public static Factory<DetailPresenter> create(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<CacheUseCase> walkthroughProvider,
      Provider<ProfileUseCase> repositoryProvider,
      Provider<ResourceUseCase> settingsProvider,
      Provider<QrCodeUseCase> tourProvider,
      Provider<TourPresenter> cacheProvider) {
    return new WalkthroughPresenterFactory(
        membersInjector,
        walkthroughProvider,
        repositoryProvider,
        settingsProvider,
        tourProvider,
        cacheProvider);
  }
}
