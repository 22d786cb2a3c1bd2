package jp.pritedor.tour.presentation.view.activity;

import android.webkit.WebViewClient;

/**
 * The card screen's WebViewClient. CreditCardActivity.onCreate subclasses it to route each
 * finished page; the consumers it creates reach the activity through this field.
 */
class CreditCardWebViewClient extends WebViewClient {
    final CreditCardActivity activity;

    CreditCardWebViewClient(CreditCardActivity activity) {
        this.activity = activity;
    }
}
