/*
 * When run, asks the credit-card activity reached through the bridge to confirm closing. A go-back
 * listener sits on the positive button and a shared dismiss listener on the negative one.
 */
package jp.pritedor.tour.presentation.view.activity;

import jp.pritedor.tour.R;

final class CreditCardCloseRunnable implements Runnable {
    private final CreditCardActivity.JsBridge owner;

    CreditCardCloseRunnable(CreditCardActivity.JsBridge activity) {
        this.owner = activity;
    }

    public final void run() {
        this.owner.activity.showDialog(null, this.owner.activity.getString(R.string.dialog_credit_card_confirm_close), new DismissAndGoBackClickListener(this.owner), DismissAlertListener.dismissListener);
    }
}
