/*
 * Passes a tour ID string into the card page by calling the page's setTourId function in the web
 * view.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

final class CreditCardTourIdHandler implements Consumer {
    private final CreditCardActivity activity;

    CreditCardTourIdHandler(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardActivity creditCardActivity = this.activity;
        String str = (String) obj;
        // JSONObject.quote wraps the value in double quotes and escapes inner quotes, so an ID of
        // ab"c reaches the script as the literal "ab\"c".
        creditCardActivity.binding.webView.loadUrl("javascript:setTourId(" + JSONObject.quote(str) + ")");
    }
}
