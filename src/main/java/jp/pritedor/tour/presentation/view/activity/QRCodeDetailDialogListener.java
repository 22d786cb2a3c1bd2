/*
 * Shared stateless dialog click handler that passes the clicked dialog to
 * QRCodeDetailActivity.dismissDialog, whichever button was pressed.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class QRCodeDetailDialogListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener INSTANCE = new QRCodeDetailDialogListener();

    private QRCodeDetailDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QRCodeDetailActivity.dismissDialog(dialog);
    }
}
