/*
 * Finishes the holder's activity on any button press without dismissing the dialog first; the
 * lockout branch of the card error dialog uses it.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {

    private final CreditCardActivity.JsBridge holder;

    FinishActivityOnClickListener(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        holder.activity.finish();
    }
}
