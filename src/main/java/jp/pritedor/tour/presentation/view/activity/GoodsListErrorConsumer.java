/*
 * Stream consumer that discards its value and forwards to the goods list activity's onSelectError
 * handler, once per value.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class GoodsListErrorConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListErrorConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) throws Exception {
        GoodsListActivity activity = this.activity;
        activity.onSelectError();
    }
}
