/*
 * Serves as a shared consumer that ignores every value it receives, for subscriptions whose items
 * need no handling.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {

    static final Consumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
