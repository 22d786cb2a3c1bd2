/*
 * On any button, dismisses the dialog and then moves the holder's WebView back one page. The
 * canGoBack check covers an empty history, in which case only the dismissal happens.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissAndGoBackClickListener implements DialogInterface.OnClickListener {

    private final CreditCardActivity.JsBridge holder;

    DismissAndGoBackClickListener(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (holder.activity.binding.webView.canGoBack()) {
            holder.activity.binding.webView.goBack();
        }
    }
}
