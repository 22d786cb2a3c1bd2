/*
 * Shared dialog click handler that does nothing; QRCodeEditActionConsumer passes it as the second
 * listener of the cancel-update dialog.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class QRCodeEditEmptyListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener INSTANCE = new QRCodeEditEmptyListener();

    private QRCodeEditEmptyListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
