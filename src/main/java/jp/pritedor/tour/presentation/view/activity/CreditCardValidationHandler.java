/*
 * Consumes a card check result on behalf of a WebView client: a VALID status opens the input page
 * in the given web view, and any other status shows the card error dialog on the client's
 * activity.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.webkit.WebView;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.definition.Definitions;

final class CreditCardValidationHandler implements Consumer {
    /**
     * Holds the web view client, not an activity; only its activity field is read, for the error
     * dialog.
     */
    private final CreditCardWebViewClient activity;
    private final WebView webView;

    CreditCardValidationHandler(CreditCardWebViewClient client, WebView webView) {
        this.activity = client;
        this.webView = webView;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardWebViewClient client = this.activity;
        WebView webView = this.webView;
        CardCheckResponse.CardCheckResult cardCheckResult = (CardCheckResponse.CardCheckResult) obj;
        // A null result does nothing: the page stays as it is and no dialog appears.
        if (cardCheckResult != null) {
            // Only the VALID enum name counts as success. Any other code goes to
            // showCreditCardErrorDialog with the client's activity.
            if (cardCheckResult.status.equals(Definitions.CreditCardError.VALID.name())) {
                webView.loadUrl(CreditCardActivity.inputPageUrl);
            } else {
                CreditCardActivity.showCreditCardErrorDialog(client.activity, cardCheckResult.status);
            }
        }
    }
}
