/*
 * Close button of the QR dialog's text mode: it dismisses the dialog, which also clears its
 * showing flag.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

final class QrDialogDismissListener implements View.OnClickListener {
    private final QrCodeDialogFragment fragment;

    QrDialogDismissListener(QrCodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
