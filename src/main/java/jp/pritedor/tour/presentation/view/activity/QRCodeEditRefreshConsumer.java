/*
 * Error handler that calls QRCodeEditActivity.onSubmitError for any Throwable, without inspecting
 * the exception.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class QRCodeEditRefreshConsumer implements Consumer<Throwable>{

    private final QRCodeEditActivity activity;

    QRCodeEditRefreshConsumer(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.onSubmitError();
    }
}
