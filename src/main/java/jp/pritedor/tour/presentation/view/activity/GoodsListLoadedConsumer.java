/*
 * Applies a loaded item state to the goods list screen. Progress is hidden for every result. Only
 * a Success status with a non-null sales list copies the sales, tags, QR code and selected items
 * onto the activity and refills the adapter. The QR code and selected items come from the
 * constructor, captured when the load began, not from the state.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import java.util.List;

import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.ItemState;

final class GoodsListLoadedConsumer implements Consumer {
    private final GoodsListActivity activity;
    private final QrCode qrCode;
    private final List selectedItems;

    GoodsListLoadedConsumer(GoodsListActivity activity, QrCode qrCode, List selectedItems) {
        this.activity = activity;
        this.qrCode = qrCode;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void accept(Object value) {
        GoodsListActivity activity = this.activity;
        QrCode qrCode = this.qrCode;
        List selectedItems = this.selectedItems;
        ItemState state = (ItemState) value;
        activity.hideProgress();
        if (state.status == Definitions.ResultCode.Success && state.sales != null) {
            activity.goods = state.sales;
            activity.qrCode = qrCode;
            activity.categories = state.tags;
            activity.selectedItems = selectedItems;
            // The adapter's entity is set before loadCategories, and applyPrices runs after it on
            // the same selected items. The list then scrolls back to position 0.
            activity.applyConcertStage(state.entity);
            activity.goodsAdapter.entity = state.entity;
            activity.goodsAdapter
                    .loadCategories(state.sales, state.tags, state.options);
            activity.goodsAdapter.applyPrices(selectedItems);
            activity.binding.listView.scrollToPosition(0);
        }

    }
}
