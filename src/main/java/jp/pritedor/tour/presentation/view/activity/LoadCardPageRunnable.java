/*
 * Each run loads the confirm page URL into the holder's WebView; WebView calls must be made on the
 * UI thread.
 */
package jp.pritedor.tour.presentation.view.activity;

final class LoadCardPageRunnable implements Runnable {

    private final CreditCardActivity.JsBridge holder;

    LoadCardPageRunnable(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.binding.webView.loadUrl(CreditCardActivity.confirmPageUrl);
    }
}
