/*
 * Dialog click handler for retrying: any button it is attached to calls loadCardInfo on the owning
 * CreditCardActivity again.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardRetryDialogListener implements DialogInterface.OnClickListener {
    private final CreditCardActivity activity;

    CreditCardRetryDialogListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.loadCardInfo();
    }
}
