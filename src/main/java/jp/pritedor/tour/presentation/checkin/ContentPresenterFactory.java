/*
 * Builds ContentPresenter instances for dependency injection. Each get call takes a ResourceCache
 * from the provider, constructs the presenter with it, and then runs the members injector over the
 * new object before returning it. Instances of the factory come only from the static create
 * method, because the constructor is private.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.checkout.ResourceCache;

public final class ContentPresenterFactory implements Factory<ContentPresenter> {
  private final MembersInjector<ContentPresenter> membersInjector;

  private final Provider<ResourceCache> repositoryProvider;

  private ContentPresenterFactory(
      MembersInjector<ContentPresenter> membersInjector,
      Provider<ResourceCache> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContentPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ContentPresenter(repositoryProvider.get()));
  }

  public static Factory<ContentPresenter> create(
      MembersInjector<ContentPresenter> membersInjector,
      Provider<ResourceCache> repositoryProvider) {
    return new ContentPresenterFactory(membersInjector, repositoryProvider);
  }
}
