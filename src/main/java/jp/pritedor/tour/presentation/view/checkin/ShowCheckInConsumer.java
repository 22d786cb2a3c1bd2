/*
 * Posts an EditParams built from the fragment's current qrCode and items to its relay on each
 * VisibilityEvent. Both fields are null until bindDetail has run.
 */
package jp.pritedor.tour.presentation.view.checkin;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.EditParams;

final class ShowCheckInConsumer implements Consumer<Object> {
  private final QrCodeDetailFragment fragment;

  ShowCheckInConsumer(QrCodeDetailFragment qrCodeDetailFragment) {
    fragment = qrCodeDetailFragment;
  }

  @Override public final void accept(Object object) {
    QrCodeDetailFragment fragment = this.fragment;
    fragment.relay.post(new EditParams(fragment.qrCode, fragment.items));
  }
}
