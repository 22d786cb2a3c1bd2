/*
 * Navigation consumer for FaqActivity that finishes the activity only on the CLOSE button type;
 * every other type is ignored.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.event.NavigationEvent.ButtonType;

final class FaqCloseConsumer implements Consumer<NavigationEvent> {
    private final FaqActivity activity;

    FaqCloseConsumer(FaqActivity activity) {
        this.activity = activity;
    }

    public final void accept(NavigationEvent navigationEvent) {
        FaqActivity activity = this.activity;
        NavigationEvent it = navigationEvent;
        if (it.type == ButtonType.CLOSE) {
            activity.finish();
        }
    }
}
