/*
 * Maps loading events on QRCodeDetailActivity to the progress indicator.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.LoadingEvent;

final class QRCodeDetailProgressConsumer implements Consumer<LoadingEvent>{

    private final QRCodeDetailActivity activity;

    QRCodeDetailProgressConsumer(QRCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LoadingEvent event) {
        QRCodeDetailActivity activity = this.activity;
        // A selected event shows progress, and any other event hides it.
        if (event.selected) activity.showProgress();
        else activity.hideProgress();
    }
}
