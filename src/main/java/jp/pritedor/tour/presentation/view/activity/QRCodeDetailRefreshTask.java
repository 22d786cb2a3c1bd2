/*
 * Runnable that reloads the current QR code through the activity held by a
 * QRCodeDetailActivity.RefreshTimerTask, passing false and null as the remaining arguments.
 */
package jp.pritedor.tour.presentation.view.activity;

final class QRCodeDetailRefreshTask implements Runnable {

    private final QRCodeDetailActivity.RefreshTimerTask activity;

    QRCodeDetailRefreshTask(QRCodeDetailActivity.RefreshTimerTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.loadQrCode(activity.activity.qrCodeId, false, null);
    }
}
