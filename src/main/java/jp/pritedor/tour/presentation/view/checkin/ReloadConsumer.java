/*
 * Asks the fragment's view model to refresh check-in status for each observeCheckin emission
 * subscribed by reload. Unlike CheckInRefreshConsumer, it leaves refreshPending unchanged.
 */
package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Consumer;

final class ReloadConsumer implements Consumer<Object> {
  private final NotCheckInTopFragment fragment;

  ReloadConsumer(NotCheckInTopFragment notCheckInTopFragment) {
    fragment = notCheckInTopFragment;
  }

  @Override public final void accept(Object result) {
    NotCheckInTopFragment fragment = this.fragment;
    fragment.presenter.updateCheckinStatus();
  }
}
