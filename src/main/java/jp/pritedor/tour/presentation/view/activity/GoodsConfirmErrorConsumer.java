/*
 * Ignores the emitted value and calls GoodsConfirmActivity's onSubmitError.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class GoodsConfirmErrorConsumer implements Consumer<Object> {
    private final GoodsConfirmActivity activity;

    GoodsConfirmErrorConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    public final void accept(Object it) throws Exception {
        this.activity.onSubmitError();
    }
}
