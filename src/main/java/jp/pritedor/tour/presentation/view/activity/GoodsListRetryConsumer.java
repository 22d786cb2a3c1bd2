/*
 * Stream consumer that ignores whatever it receives and invokes the goods list activity's
 * onLoadError each time.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class GoodsListRetryConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListRetryConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) throws Exception {
        GoodsListActivity activity = this.activity;
        activity.onLoadError();
    }
}
