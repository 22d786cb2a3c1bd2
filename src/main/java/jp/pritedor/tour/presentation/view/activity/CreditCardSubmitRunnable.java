/*
 * Handles a submit from the credit-card bridge by branching on the activity's state.
 */
package jp.pritedor.tour.presentation.view.activity;

import jp.pritedor.tour.R;

final class CreditCardSubmitRunnable implements Runnable {
    private final CreditCardActivity.JsBridge owner;

    CreditCardSubmitRunnable(CreditCardActivity.JsBridge activity) {
        this.owner = activity;
    }

    public final void run() {
        // Checked first: when hasValidExpiration returns true, the failure dialog shows and OK
        // finishes the activity.
        if (CreditCardActivity.hasValidExpiration(this.owner.activity)) {
            this.owner.activity.showDialogOKBtn(null, this.owner.activity.getString(R.string.dialog_credit_card_registration_failure), new FinishActivityClickListener(this.owner));
        } else if (this.owner.activity.isPageLoaded) {
            this.owner.activity.binding.webView.loadUrl("javascript:createToken()");
        } else {
            this.owner.activity.showDialogOKBtn(null, this.owner.activity.getString(R.string.dialog_credit_card_communication_error), null);
        }
    }
}
