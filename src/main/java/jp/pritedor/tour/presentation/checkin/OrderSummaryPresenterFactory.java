/*
 * Dagger factory for OrderSummaryPresenter. Each get() calls the no-argument constructor and then
 * lets the members injector fill the presenter's fields, so the presenter receives all of its
 * dependencies through field injection.
 */
package jp.pritedor.tour.presentation.checkin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderSummaryPresenter for each get(); the members injector runs on the finished object.
 */
public final class OrderSummaryPresenterFactory implements Factory<OrderSummaryPresenter> {
  private final MembersInjector<OrderSummaryPresenter> membersInjector;

  private OrderSummaryPresenterFactory(
      MembersInjector<OrderSummaryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderSummaryPresenter get() {
    // Nothing is cached, so each call returns a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new OrderSummaryPresenter());
  }

  public static Factory<OrderSummaryPresenter> create(
      MembersInjector<OrderSummaryPresenter> membersInjector) {
    return new OrderSummaryPresenterFactory(membersInjector);
  }
}
