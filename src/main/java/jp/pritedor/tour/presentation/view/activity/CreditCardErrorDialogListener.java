/*
 * Shared stateless dialog handler that calls CreditCardActivity.killApp on any click; the dialog
 * and button index are not read.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardErrorDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new CreditCardErrorDialogListener();

    private CreditCardErrorDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CreditCardActivity.killApp();
    }
}
