/*
 * Close button of the QR dialog's image mode: it dismisses the dialog, which also clears its
 * showing flag.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.view.View;

final class QrCloseDismissListener implements View.OnClickListener {
    private final QrCodeDialogFragment fragment;

    QrCloseDismissListener(QrCodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
