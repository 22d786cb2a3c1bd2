/*
 * Stream consumer that ignores the value it receives and calls the confirm activity's submitGoods
 * method each time it is called.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class ConfirmErrorConsumer implements Consumer {
    private final GoodsConfirmActivity activity;

    ConfirmErrorConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) throws Exception {
        GoodsConfirmActivity activity = this.activity;
        activity.submitGoods();
    }
}
