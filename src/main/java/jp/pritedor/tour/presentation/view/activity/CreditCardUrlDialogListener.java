/*
 * Dialog handler that loads CreditCardActivity.inputPageUrl into the web view on any click,
 * returning the user to the card input page.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardUrlDialogListener implements DialogInterface.OnClickListener {
    private final CreditCardActivity activity;

    CreditCardUrlDialogListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.binding.webView.loadUrl(CreditCardActivity.inputPageUrl);
    }
}
