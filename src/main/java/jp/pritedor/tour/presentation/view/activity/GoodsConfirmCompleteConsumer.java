/*
 * On completion, hides progress and opens the QR detail for the activity's qrCode id before
 * finishing the activity.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class GoodsConfirmCompleteConsumer implements Consumer<Object> {
    private final GoodsConfirmActivity activity;

    GoodsConfirmCompleteConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    public final void accept(Object it) {
        GoodsConfirmActivity activity = this.activity;
        activity.hideProgress();
        activity.startActivity(QRCodeDetailActivity.createDetailIntent(activity, activity.qrCode.id));
        activity.finish();
    }
}
