/*
 * Dagger factory that builds a new WalkthroughViewModel with its no-argument constructor on each
 * get() and applies the members injector before returning it.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalkthroughViewModelFactory implements Factory {
  private final MembersInjector<WalkthroughViewModel> membersInjector;

  private WalkthroughViewModelFactory(MembersInjector<WalkthroughViewModel> membersInjector) {
    // This assert is checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public final Object get() {
    return MembersInjectors.injectMembers(membersInjector, new WalkthroughViewModel());
  }

  public static Factory<WalkthroughViewModel> create(
      MembersInjector<WalkthroughViewModel> membersInjector) {
    return new WalkthroughViewModelFactory(membersInjector);
  }
}
