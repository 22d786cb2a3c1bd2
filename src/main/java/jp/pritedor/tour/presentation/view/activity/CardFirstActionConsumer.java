/*
 * Ignores the emitted value and calls the holder's onLoadError, so any emission of any type is
 * handled as a load error.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class CardFirstActionConsumer implements Consumer<Object> {

    private final CreditCardActivity.JsBridge holder;

    CardFirstActionConsumer(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(final Object message) throws Exception {
        holder.onLoadError();
    }
}
