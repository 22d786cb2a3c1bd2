/*
 * Stream consumer that drops its value and calls the goods list activity's onGoodsError, once for
 * every value delivered.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class GoodsListReloadConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListReloadConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) throws Exception {
        GoodsListActivity activity = this.activity;
        activity.onGoodsError();
    }
}
