/*
 * Shows the goods confirm activity's goods dialog when a detail-request event targets
 * DefaultViewModel and that dialog is not already shown. Any other target is ignored.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.presentation.checkin.DefaultViewModel;

final class ConfirmDialogConsumer implements Consumer {
    private final GoodsConfirmActivity activity;

    ConfirmDialogConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsConfirmActivity activity = this.activity;
        // Checking the dialog's shown flag first keeps repeated events from showing the same
        // dialog a second time.
        if (((DetailRequestEvent) value).target == DefaultViewModel.class && !activity.goodsEvents.shown) {
            activity.goodsEvents.show(activity.getSupportFragmentManager(), "");
        }
    }
}
