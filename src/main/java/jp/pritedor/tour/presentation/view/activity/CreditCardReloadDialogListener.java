/*
 * Dialog click handler that loads the confirm page URL into the card activity's web view, so the
 * click takes the user back to the confirmation step.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class CreditCardReloadDialogListener implements DialogInterface.OnClickListener {
    private final CreditCardActivity activity;

    CreditCardReloadDialogListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.binding.webView.loadUrl(CreditCardActivity.confirmPageUrl);
    }
}
