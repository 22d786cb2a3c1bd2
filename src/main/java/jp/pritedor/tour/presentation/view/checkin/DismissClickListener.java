/*
 * Handles the dismiss button by calling the dialog's dismiss override, which also clears its shown
 * flag.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  private final ConfirmDialogFragment fragment;

  DismissClickListener(ConfirmDialogFragment confirmDialogFragment) {
    fragment = confirmDialogFragment;
  }

  @Override public final void onClick(View v) {
    fragment.dismiss();
  }
}
