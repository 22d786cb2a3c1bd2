/*
 * Error handler for a QRCodeEditActivity load subscription; for any Throwable it calls onLoadError
 * without inspecting the exception.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class QRCodeEditLoadConsumer implements Consumer<Throwable>{

    private final QRCodeEditActivity activity;

    QRCodeEditLoadConsumer(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.onLoadError();
    }
}
