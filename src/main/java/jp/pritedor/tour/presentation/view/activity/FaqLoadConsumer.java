/*
 * Ignores the emitted value and calls FaqActivity's onLoadError for anything that arrives.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class FaqLoadConsumer implements Consumer<Object> {
    private final FaqActivity activity;

    FaqLoadConsumer(FaqActivity activity) {
        this.activity = activity;
    }

    public final void accept(Object it) throws Exception {
        this.activity.onLoadError();
    }
}
