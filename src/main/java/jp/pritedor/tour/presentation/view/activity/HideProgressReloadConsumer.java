/*
 * Whatever value is emitted, this hides the progress indicator first and then loads the input page
 * URL into the holder's WebView.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class HideProgressReloadConsumer implements Consumer<Object> {

    private final CreditCardActivity.JsBridge holder;

    HideProgressReloadConsumer(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(final Object message) {
        holder.activity.hideProgress();
        holder.activity.binding.webView.loadUrl(CreditCardActivity.inputPageUrl);
    }
}
