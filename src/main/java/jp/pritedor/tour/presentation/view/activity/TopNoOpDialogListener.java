/*
 * Shared stateless dialog handler whose click calls TopActivity.clearNotificationFlag, whichever
 * dialog or button raised it.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class TopNoOpDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new TopNoOpDialogListener();

    private TopNoOpDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TopActivity.clearNotificationFlag();
    }
}
