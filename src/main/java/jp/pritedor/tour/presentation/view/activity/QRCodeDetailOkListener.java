/*
 * Shared stateless dialog click handler that calls QRCodeDetailActivity.terminateProcessNow,
 * whichever button was pressed.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class QRCodeDetailOkListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener INSTANCE = new QRCodeDetailOkListener();

    private QRCodeDetailOkListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QRCodeDetailActivity.terminateProcessNow();
    }
}
