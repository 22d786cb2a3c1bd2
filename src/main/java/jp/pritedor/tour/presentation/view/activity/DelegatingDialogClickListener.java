/*
 * Dialog listener that ignores which button was pressed and passes the dialog to the holder's
 * onCommunicationErrorDismissed, leaving any dismissal to that method.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DelegatingDialogClickListener implements DialogInterface.OnClickListener {

    private final CreditCardActivity.JsBridge holder;

    DelegatingDialogClickListener(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        holder.onCommunicationErrorDismissed(dialog);
    }
}
