/*
 * When run, shows the credit-card delete confirmation on the bridge's activity.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import jp.pritedor.tour.R;

final class CreditCardDeleteRunnable implements Runnable {
    private final CreditCardActivity.JsBridge owner;

    CreditCardDeleteRunnable(CreditCardActivity.JsBridge activity) {
        this.owner = activity;
    }

    public final void run() {
        CreditCardActivity outerActivity = this.owner.activity;
        // The positive button hands control back to the bridge; the negative one only dismisses
        // the prompt.
        DialogInterface.OnClickListener posListener = new DelegatingDialogClickListener(this.owner);
        DialogInterface.OnClickListener negListener = DismissPromptListener.dismissListener;
        AlertDialog dialog = new AlertDialog.Builder(outerActivity).setTitle(null).setMessage(outerActivity.getString(R.string.dialog_credit_card_delete_confirm_)).setPositiveButton(R.string.dialog_confirm_delete_card_info_btn, posListener).setNegativeButton(R.string.dialog_cancel, negListener).create();
        // Not cancellable, so back presses and outside touches leave the dialog open until a
        // button is chosen.
        dialog.setCancelable(false);
        dialog.show();
    }
}
