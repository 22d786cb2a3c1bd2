/*
 * Consumer that does nothing, shared through one static instance for subscriptions whose values
 * need no handling.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> noOpConsumer = new NoOpConsumer();

    private NoOpConsumer() {
    }

    public final void accept(Object it) {
    }
}
