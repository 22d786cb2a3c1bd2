/*
 * Routes detail-request events from the goods list. A GoodsViewModel target opens the confirm
 * screen, passing all the list state, when at least one selected order item has a quantity;
 * otherwise it shows the no-goods dialog. A QrCodeViewModel target toggles the presenter's
 * visibility, except that opening it with nothing selected shows the no-goods dialog instead.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModel;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModel;

final class GoodsListNavigationConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListNavigationConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsListActivity activity = this.activity;
        DetailRequestEvent event = (DetailRequestEvent) value;
        if (event.target == GoodsViewModel.class) {
            Intent intent;
            // An empty list fails the size check at once. Otherwise the stream takes the first
            // item passing hasQuantity, and the null default turns no match into null rather than
            // an exception.
            if (activity.selectedItems.size() > 0 && Observable.fromArray(activity.selectedItems
                    .toArray(new OrderItem[0])).filter(GoodsListActivity::hasQuantity)
                    .blockingFirst(null) != null) {
                // toggleVisible flips the state, so it is called only when the presenter is
                // visible, leaving it hidden.
                if (activity.presenter.visible) {
                    activity.presenter.toggleVisible();
                }

                intent = GoodsConfirmActivity
                        .createIntent(activity, activity.selectedItems, activity.qrCode, activity.concertStage,
                                activity.categories, activity.goods, activity.fromQrUpdate);
                activity.startActivity(intent);
            } else {
                activity.showNonGoodsDialog();
            }
        } else if (event.target == QrCodeViewModel.class) {
            if (!activity.presenter.visible && activity.selectedItems.size() <= 0) {
                activity.showNonGoodsDialog();
            } else {
                activity.presenter.toggleVisible();
            }
        }

    }
}
