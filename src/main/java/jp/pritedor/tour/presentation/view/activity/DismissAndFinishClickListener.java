/*
 * On any button, dismisses the dialog first and then finishes the holder's activity, so the dialog
 * is closed before the activity is finished.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class DismissAndFinishClickListener implements DialogInterface.OnClickListener {

    private final CreditCardActivity.JsBridge holder;

    DismissAndFinishClickListener(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
