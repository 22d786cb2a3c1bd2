/*
 * Handles the confirm button by emitting true on the dialog's confirmSubject. It does not dismiss
 * the dialog itself.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
  private final ConfirmDialogFragment fragment;

  ConfirmClickListener(ConfirmDialogFragment confirmDialogFragment) {
    fragment = confirmDialogFragment;
  }

  @Override public final void onClick(View v) {
    fragment.confirmSubject.onNext(true);
  }
}
