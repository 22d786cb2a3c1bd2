/*
 * Handles taps on the credit card dialog's agree button by emitting true on the dialog's
 * resultSubject, without closing the dialog.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

final class AgreeClickListener implements View.OnClickListener {
    private final CreditCardDialogFragment dialog;

    AgreeClickListener(CreditCardDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.resultSubject.onNext(true);
    }
}
