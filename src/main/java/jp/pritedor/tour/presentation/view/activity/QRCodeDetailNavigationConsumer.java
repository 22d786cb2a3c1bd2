/*
 * On any value, hides progress and opens the QR code detail screen for the confirm activity's
 * current QR code id. It then finishes the confirm activity so it leaves the back stack.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class QRCodeDetailNavigationConsumer implements Consumer {
    private final GoodsConfirmActivity activity;

    QRCodeDetailNavigationConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsConfirmActivity activity = this.activity;
        activity.hideProgress();
        activity.startActivity(QRCodeDetailActivity.createDetailIntent(activity, activity.qrCode.id));
        activity.finish();
    }
}
