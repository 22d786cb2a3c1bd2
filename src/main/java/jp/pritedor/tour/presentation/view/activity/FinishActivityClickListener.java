/*
 * Finishes the holder's activity on any button press. Unlike the dismiss-and-finish listener, it
 * does not call dismiss on the dialog first.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {

    private final CreditCardActivity.JsBridge holder;

    FinishActivityClickListener(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        holder.activity.finish();
    }
}
