/*
 * Reloads QRCodeEditActivity's model when a dialog reports CLOSE; other dialog event types are
 * ignored.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.DialogEvent;

final class QRCodeEditCloseConsumer implements Consumer<DialogEvent>{

    private final QRCodeEditActivity activity;

    QRCodeEditCloseConsumer(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DialogEvent event) {
        QRCodeEditActivity activity = this.activity;
        // This compares the enum constant directly, so only DialogEvent.Type.CLOSE triggers
        // loadModel.
        if (event.type == DialogEvent.Type.CLOSE) activity.loadModel();
    }
}
