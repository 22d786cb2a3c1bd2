/*
 * Takes the ResultCode of an operation and drives the activity's WebView or an error dialog from
 * it. On Success it runs a page script and then loads the confirm page. Any other code shows the
 * default error dialog, whose OK button kills the process.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.Definitions;

final class CardDeleteResultConsumer implements Consumer<Definitions.ResultCode> {

    private final CreditCardActivity.JsBridge holder;

    CardDeleteResultConsumer(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(final Definitions.ResultCode resultCode) {
        if (resultCode == Definitions.ResultCode.Success) {
            // Order matters: a javascript: URL runs in the page currently shown, so the script
            // must be sent before navigating to the confirm page.
            holder.activity.binding.webView.loadUrl("javascript:deleteKaiinId()"); // 回員 id を削除して
            holder.activity.binding.webView.loadUrl(CreditCardActivity.confirmPageUrl);
        }
        else {
            // A null code also ends up here, since the check compares by reference against
            // Success.
            holder.activity.showDialogOKBtn(null, holder.activity.getString(R.string.dialog_default_error), KillProcessDialogListener.dismissListener);
        }
    }
}
