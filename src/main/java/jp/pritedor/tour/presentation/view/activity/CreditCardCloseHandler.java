/*
 * Reacts to toolbar navigation events on the card screen: a CLOSE press either finishes the
 * activity at once or, on the confirm page, hands the decision to the page's script.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;

final class CreditCardCloseHandler implements Consumer {
    private final CreditCardActivity activity;

    CreditCardCloseHandler(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardActivity creditCardActivity = this.activity;
        // Every button type other than CLOSE is ignored.
        if (((NavigationEvent) obj).type != NavigationEvent.ButtonType.CLOSE) {
            return;
        }
        // On the confirm page the page itself is asked whether input is in progress before closing.
        if (creditCardActivity.binding.webView.getUrl().equals(CreditCardActivity.confirmPageUrl)) {
            // The javascript: URL runs isInputting() inside the loaded page and passes its result
            // to JSInterface.checkIsInputting, so the activity is not finished here.
            creditCardActivity.binding.webView.loadUrl("javascript:JSInterface.checkIsInputting(isInputting())");
        } else {
            creditCardActivity.finish();
        }
    }
}
