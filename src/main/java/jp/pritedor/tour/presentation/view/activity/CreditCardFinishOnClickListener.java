/*
 * Finishes the owning CreditCardActivity when any button of the dialog it is attached to is
 * pressed; neither the dialog nor the button index is read.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardFinishOnClickListener implements DialogInterface.OnClickListener {
    private final CreditCardActivity activity;

    CreditCardFinishOnClickListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
