/*
 * Ignores the emitted value, hides the activity's progress indicator and then loads the input page
 * into the WebView, so every emission returns the screen to input.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class HideProgressLoadPageConsumer implements Consumer<Object> {

    private final CreditCardActivity.JsBridge holder;

    HideProgressLoadPageConsumer(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(final Object result) {
        holder.activity.hideProgress();
        holder.activity.binding.webView.loadUrl(CreditCardActivity.inputPageUrl);
    }
}
