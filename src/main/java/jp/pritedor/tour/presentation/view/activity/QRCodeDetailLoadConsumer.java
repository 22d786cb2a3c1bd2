/*
 * Error handler for a QRCodeDetailActivity load subscription; for any Throwable it calls
 * onLoadError without inspecting the exception.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class QRCodeDetailLoadConsumer implements Consumer<Throwable>{

    private final QRCodeDetailActivity activity;

    QRCodeDetailLoadConsumer(QRCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.onLoadError();
    }
}
