/*
 * Retry consumer that ignores the value it receives and resubmits the QR codes through the
 * activity's submitQrCodes.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class QRCodeEditRetryHandler implements Consumer {
    private final QRCodeEditActivity activity;

    QRCodeEditRetryHandler(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.submitQrCodes();
    }
}
