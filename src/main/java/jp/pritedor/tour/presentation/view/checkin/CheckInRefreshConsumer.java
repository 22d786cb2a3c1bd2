/*
 * Handles each emission of observeCheckin by asking the view model to refresh check-in status. It
 * then marks the fragment refreshPending, so later onStart and reload calls refresh again.
 */
package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Consumer;

final class CheckInRefreshConsumer implements Consumer<Object> {
  private final NotCheckInTopFragment fragment;

  CheckInRefreshConsumer(NotCheckInTopFragment notCheckInTopFragment) {
    fragment = notCheckInTopFragment;
  }

  @Override public final void accept(Object result) {
    NotCheckInTopFragment fragment = this.fragment;

    fragment.presenter.updateCheckinStatus();

    fragment.refreshPending = true;
  }
}
