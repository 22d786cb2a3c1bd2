/*
 * Mirrors the loading state onto GoodsConfirmActivity's progress dialog: selected shows the
 * default non-cancellable progress, otherwise it hides it.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.LoadingEvent;

final class GoodsConfirmProgressConsumer implements Consumer<LoadingEvent> {
    private final GoodsConfirmActivity activity;

    GoodsConfirmProgressConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    public final void accept(LoadingEvent loadingEvent) {
        GoodsConfirmActivity activity = this.activity;
        LoadingEvent it = loadingEvent;
        if (it.selected) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }
}
