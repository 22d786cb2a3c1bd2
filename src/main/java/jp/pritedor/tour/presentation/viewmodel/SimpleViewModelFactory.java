/*
 * Dagger factory for ToolbarViewModel, which is built with its no-argument constructor; the only
 * dependency held is the members injector applied to each new instance.
 */
package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SimpleViewModelFactory implements Factory {
  private final MembersInjector<ToolbarViewModel> membersInjector;

  private SimpleViewModelFactory(MembersInjector<ToolbarViewModel> membersInjector) {
    // This assert is checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public final Object get() {
    // Each call returns a fresh ToolbarViewModel with field injection already applied.
    return MembersInjectors.injectMembers(membersInjector, new ToolbarViewModel());
  }

  public static Factory<ToolbarViewModel> create(MembersInjector<ToolbarViewModel> membersInjector) {
    return new SimpleViewModelFactory(membersInjector);
  }
}
