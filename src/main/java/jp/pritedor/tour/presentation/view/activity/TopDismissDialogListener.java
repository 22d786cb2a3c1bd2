/*
 * Shared stateless click handler that passes the clicked dialog to TopActivity.dismissDialog, so
 * one INSTANCE works for any dialog.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class TopDismissDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new TopDismissDialogListener();

    private TopDismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TopActivity.dismissDialog(dialogInterface);
    }
}
