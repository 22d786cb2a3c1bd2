/*
 * Handles the result code of a card operation: Success moves the web view to the confirm page, and
 * any other code shows the default error dialog.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.Definitions;

final class CreditCardResultHandler implements Consumer {
    private final CreditCardActivity activity;

    CreditCardResultHandler(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardActivity creditCardActivity = this.activity;
        if (((Definitions.ResultCode) obj) == Definitions.ResultCode.Success) {
            creditCardActivity.binding.webView.loadUrl(CreditCardActivity.confirmPageUrl);
        } else {
            // The dialog's OK button is wired to CreditCardErrorDialogListener, so pressing it
            // calls killApp.
            creditCardActivity.showDialogOKBtn(null, creditCardActivity.getString(R.string.dialog_default_error), CreditCardErrorDialogListener.INSTANCE);
        }
    }
}
