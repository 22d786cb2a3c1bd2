/*
 * Dialog click handler that finishes QRCodeEditActivity, whichever button invoked it; used for the
 * confirming choice of the cancel-update dialog.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class QRCodeEditFinishListener implements DialogInterface.OnClickListener {

    private final QRCodeEditActivity activity;

    QRCodeEditFinishListener(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
