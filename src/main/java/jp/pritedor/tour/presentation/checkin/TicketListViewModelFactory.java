/*
 * Dagger-style factory for a view model with no constructor dependencies: only create builds it,
 * and each get returns a new TicketListViewModel, so callers share no state.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a TicketListViewModel for each get(); the members injector runs on the finished object.
 */
public final class TicketListViewModelFactory implements Factory<TicketListViewModel> {
  private final MembersInjector<TicketListViewModel> membersInjector;

  private TicketListViewModelFactory(
      MembersInjector<TicketListViewModel> membersInjector) {
    // This assert rejects null only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TicketListViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new TicketListViewModel());
  }

  public static Factory<TicketListViewModel> create(
      MembersInjector<TicketListViewModel> membersInjector) {
    return new TicketListViewModelFactory(membersInjector);
  }
}
