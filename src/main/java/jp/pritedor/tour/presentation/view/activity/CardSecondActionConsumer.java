/*
 * Ignores the emitted value and calls the holder's onSaveError, so every emission, whatever its
 * content, is handled as a save error.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class CardSecondActionConsumer implements Consumer<Object> {

    private final CreditCardActivity.JsBridge holder;

    CardSecondActionConsumer(final CreditCardActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(final Object message) throws Exception {
        holder.onSaveError();
    }
}
