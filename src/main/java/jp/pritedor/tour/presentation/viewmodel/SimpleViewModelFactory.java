package jp.pritedor.tour.presentation.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SimpleViewModelFactory implements Factory {
  private final MembersInjector<SimpleViewModel> membersInjector;

  /**
   * The assert is checked only when assertions are enabled.
   */
  private SimpleViewModelFactory(MembersInjector<SimpleViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public final Object get() {
    // Each call returns a fresh SimpleViewModel with field injection already applied.
    return MembersInjectors.injectMembers(membersInjector, new SimpleViewModel());
  }

  public static Factory<SimpleViewModel> create(MembersInjector<SimpleViewModel> membersInjector) {
    return new SimpleViewModelFactory(membersInjector);
  }
}
