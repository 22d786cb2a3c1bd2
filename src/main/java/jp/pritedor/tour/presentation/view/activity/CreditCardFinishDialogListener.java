/*
 * Dialog click handler that finishes the CreditCardActivity it was built with, ignoring which
 * dialog or button index raised the click.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardFinishDialogListener implements DialogInterface.OnClickListener {
    private final CreditCardActivity activity;

    CreditCardFinishDialogListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
