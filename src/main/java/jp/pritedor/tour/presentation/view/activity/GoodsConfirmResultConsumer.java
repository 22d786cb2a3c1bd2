package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.domain.model.VenueListResult;

/**
 * Applies a venue list result to GoodsConfirmActivity: stores the lists and rebinds the goods
 * fragment.
 */
final class GoodsConfirmResultConsumer implements Consumer<VenueListResult> {
    private final GoodsConfirmActivity activity;

    GoodsConfirmResultConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    public final void accept(VenueListResult result) {
        GoodsConfirmActivity activity = this.activity;
        VenueListResult res = result;
        // The sold-out dialog only informs; binding still runs below whatever completed is.
        if (res.completed) {
            activity.showDialog(null, activity.getResources().getString(R.string.qr_create_soldout_goods), null);
        }

        // Stored on the activity first, because the fragment is bound from those fields together
        // with the existing category list.
        activity.qrGoodsList = res.venues;
        activity.goodsList = res.bookmarks;

        activity.goodsListFragment.bindGoods(activity.qrGoodsList, activity.goodsCategoryList, activity.goodsList);
        activity.goodsListFragment.setCompactMode(false);
        activity.goodsListFragment.showErrorState(ConcertStage.defaultTextColor());
    }
}
