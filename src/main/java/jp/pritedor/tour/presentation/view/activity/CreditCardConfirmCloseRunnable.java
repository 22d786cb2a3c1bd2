/*
 * Closes the credit-card activity reached through the bridge, either at once or after a
 * confirmation dialog whose positive button finishes it.
 */
package jp.pritedor.tour.presentation.view.activity;

import jp.pritedor.tour.R;

final class CreditCardConfirmCloseRunnable implements Runnable {
    private final boolean confirmClose;
    private final CreditCardActivity.JsBridge owner;

    CreditCardConfirmCloseRunnable(CreditCardActivity.JsBridge activity, boolean confirmClose) {
        this.owner = activity;
        this.confirmClose = confirmClose;
    }

    public final void run() {
        // True routes the finish through the confirm dialog's listener; false calls finish
        // directly, with no dialog.
        if (this.confirmClose) {
            this.owner.activity.showDialog(null, this.owner.activity.getString(R.string.dialog_credit_card_confirm_close), new DismissAndFinishClickListener(this.owner), DismissDialogListener.dismissListener);
        } else {
            this.owner.activity.finish();
        }
    }
}
