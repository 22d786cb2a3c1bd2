/*
 * Stream consumer that discards its value and calls the confirm activity's onQrCodeError, so each
 * emission triggers that handler once.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class GoodsConfirmLoadErrorConsumer implements Consumer {
    private final GoodsConfirmActivity activity;

    GoodsConfirmLoadErrorConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) throws Exception {
        GoodsConfirmActivity activity = this.activity;
        activity.onQrCodeError();
    }
}
