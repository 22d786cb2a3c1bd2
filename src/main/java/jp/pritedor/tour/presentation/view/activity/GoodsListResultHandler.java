/*
 * Opens the goods list screen from QRCodeEditActivity for each emitted set of edit parameters.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.EditParams;

final class GoodsListResultHandler implements Consumer {
    private final QRCodeEditActivity activity;

    GoodsListResultHandler(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        QRCodeEditActivity qRCodeEditActivity = this.activity;
        // Request code 1001 is the value the activity receives back in onActivityResult when the
        // goods list screen returns.
        qRCodeEditActivity.startActivityForResult(GoodsListActivity.createIntent(qRCodeEditActivity, (EditParams) obj), 1001);
    }
}
