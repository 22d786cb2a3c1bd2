/*
 * Dialog button handler that sends the card web view back to the input page URL held on
 * CreditCardActivity, whatever button index triggers it.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardDefaultUrlDialogListener implements DialogInterface.OnClickListener {
    private final CreditCardActivity activity;

    CreditCardDefaultUrlDialogListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.binding.webView.loadUrl(CreditCardActivity.inputPageUrl);
    }
}
